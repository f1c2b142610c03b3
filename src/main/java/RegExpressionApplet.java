import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Contains the interface for the regular expression Applet.
 */
public class RegExpressionApplet extends JApplet implements ActionListener {

	private JMenuBar menuBar;
	private JMenu openMenu;
	private JButton stepButton;
	private JButton reverseButton;
	private JButton runButton;
	private JButton pauseButton;
	JTextArea languageArea;
	JTextArea explanationTextArea;
	JTextArea expressionTextArea;

	private Timer timer;
	/**
	 * Number of steps of the current set shown so far; 0 means none. The step shown last sits at
	 * index count - 1.
	 */
	private int count = 0;
	int numClicks = 0;
	private LinkedList explanations, expressions, ebnfExplanations, ebnfExpressions;
	private Vector explVector, exprVector, ebnfExprVector, ebnfExplVector, explanation, expression, ebnfExplanation,
			ebnfExpression;
	private Vector explStep, exprStep;
	/**
	 * Step count of the selected expression set; the timer and the reverse button both compare
	 * count against it.
	 */
	private int exprStepSize;
	private String language = "", expressionType = "standard", fileName = "";
	int ONE_SECOND = 1000;
	Color buttonColor = new Color(102, 153, 153);
	Color exprFontColor = Color.black;
	Color explFontColor, ebnfExpr, ebnfExpl;
	Font buttonFont = new Font("Dialog", Font.BOLD, 12);
	Font explFont, exprFont, ebnfExplFont, ebnfExprFont;
	File file;

	/**
	 * standNum and ebnfNum are 1-based set numbers taken from the menu item labels. They are read
	 * as list index num - 1, and name the first set until one is chosen.
	 */
	private int standNum = 1, ebnfNum = 1, stepSize, ebnfStepSize;
	private boolean isStand, isEbnf;

	/**
	 * Initializes the regular expression interface.
	 */
	public void init() {
		explVector = new Vector();
		exprVector = new Vector();
		ebnfExprVector = new Vector();
		ebnfExplVector = new Vector();
		explanation = new Vector();
		expression = new Vector();
		ebnfExplanation = new Vector();
		ebnfExpression = new Vector();
		explanations = new LinkedList();
		expressions = new LinkedList();
		ebnfExplanations = new LinkedList();
		ebnfExpressions = new LinkedList();

		menuBar = new JMenuBar();
		openMenu = new JMenu("load");

		menuBar.add(openMenu); // top menu bar containing the open option
								// choices
		this.setJMenuBar(menuBar);
		menuBar.setBackground(new Color(209, 235, 236));
		openMenu.setBackground(new Color(209, 235, 236));

		// load a file specified by the loadfile parameter
		JPanel panel = addRegularExpressionComponents();
		// This local shadows the fileName field, which stays empty.
		String fileName = getParameter("loadFile");
		if (fileName != null) {
			URL baseURL = getCodeBase();
			baseURL = getURL(baseURL, fileName);
			openFile(baseURL);
		}

		// this timer is responsible for updating the expression and explanation
		// steps
		timer = new Timer(ONE_SECOND, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// update the expression based on the expressionType flag
				if (expressionType.equals("standard")) {
					if (count == exprStepSize) { // turn timer off
						// change the expression text area color to red
						timer.stop();
						expressionTextArea.setForeground(Color.red);
						count = 0;
						// Resets the pause parity so the next pause click stops the timer again.
						numClicks = 0;
						pauseButton.setBackground(buttonColor);
						// enable buttons
						stepButton.setEnabled(true);
						reverseButton.setEnabled(true);
						runButton.setEnabled(true);
					} else { // update the explantion and expression step
						stepExpression();
					}
				} else { // do the same for ebnf
					if (count == exprStepSize) {
						timer.stop();
						expressionTextArea.setForeground(Color.red);
						count = 0;
						numClicks = 0;
						pauseButton.setBackground(buttonColor.darker());
						// enable buttons
						stepButton.setEnabled(true);
						reverseButton.setEnabled(true);
						runButton.setEnabled(true);
					} else {
						stepExpression();
					}
				}
			}
		});
		getContentPane().add(panel, BorderLayout.CENTER); // add panel with
															// components
	}

	/**
	 * Generates a specified URL.
	 * 
	 * @param codeBase
	 *            where the url is located
	 * @param filename
	 *            name of file
	 * @return url
	 */
	private URL getURL(URL codeBase, String filename) {
		URL url = null;
		try {
			url = new URL(codeBase, filename);
		} catch (MalformedURLException e) {
			System.out.println("badly specified URL");
			return null;
		}
		return url;
	}

	public void start() {
	}

	public void stop() {
	}

	/**
	 * Opens the expression file at the given location and processes it.
	 * 
	 * @param url
	 *            Location of the expression files.
	 */
	public void openFile(URL url) {
		try {
			// non-validating builder that does not resolve external entities
			SAXBuilder builder = new SAXBuilder(false);
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document jdomDoc = builder.build(url);
			Element root = jdomDoc.getRootElement();
			// Only the first "regExpression" element under the root is shown; any later ones are
			// ignored.
			Element example = root.getChild("regExpression");
			processExample(example);
		} catch (JDOMException e) {
			e.printStackTrace();
			// nothing was loaded, so the buttons have no steps to show
			stepButton.setEnabled(false);
			reverseButton.setEnabled(false);
			runButton.setEnabled(false);
			pauseButton.setEnabled(false);
		}
	}

	/**
	 * Creates a panel with all the important components for the regular
	 * expression Applet
	 * 
	 * @return panel with all the components
	 */
	public JPanel addRegularExpressionComponents() {

		JPanel topPanel = new JPanel();
		JPanel bottomPanel = new JPanel();
		JPanel buttonPanel = new JPanel();
		JPanel explanationPanel = new JPanel();
		JPanel expressionPanel = new JPanel();
		// Four rows, one per button, with 3 pixels between rows.
		buttonPanel.setLayout(new GridLayout(4, 1, 0, 3));
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));
		explanationPanel.setLayout(new GridLayout(1, 1));
		expressionPanel.setLayout(new GridLayout(1, 1));
		topPanel.setLayout(new BorderLayout());
		topPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Language"),
				BorderFactory.createEmptyBorder(5, 10, 15, 5)));
		bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 50, 5));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 50));

		explanationPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder("explanation steps"), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		expressionPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder("Regular Expression steps"), BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		explanationPanel.setBackground(new Color(209, 235, 236));
		expressionPanel.setBackground(new Color(209, 235, 236));

		stepButton = new JButton("step");
		reverseButton = new JButton("reverse");
		runButton = new JButton("run");
		pauseButton = new JButton("pause");
		// set the fonts for each button
		stepButton.setFont(buttonFont);
		stepButton.addActionListener(this);
		stepButton.setActionCommand("step");
		stepButton.setBackground(buttonColor);
		runButton.setFont(buttonFont);
		runButton.addActionListener(this);
		runButton.setActionCommand("run");
		runButton.setBackground(buttonColor);
		reverseButton.setFont(buttonFont);
		reverseButton.addActionListener(this);
		reverseButton.setActionCommand("reverse");
		reverseButton.setBackground(buttonColor);
		pauseButton.setFont(buttonFont);
		pauseButton.addActionListener(this);
		pauseButton.setActionCommand("pause");
		pauseButton.setBackground(buttonColor);
		buttonPanel.add(stepButton);
		buttonPanel.add(reverseButton);
		buttonPanel.add(runButton);
		buttonPanel.add(pauseButton);
		// instantiate text areas for language, explanation, and expression
		languageArea = new JTextArea(5, 45);
		expressionTextArea = new JTextArea(8, 30);
		explanationTextArea = new JTextArea(8, 18);

		explanationTextArea.setEditable(false);
		explanationTextArea.setLineWrap(true);
		explanationTextArea.setWrapStyleWord(true);
		expressionTextArea.setEditable(false);
		expressionTextArea.setLineWrap(true);
		expressionTextArea.setWrapStyleWord(true);
		languageArea.setEditable(false);
		languageArea.setLineWrap(true);
		languageArea.setWrapStyleWord(true);

		explanationTextArea.setMargin(new Insets(5, 5, 5, 5));
		expressionTextArea.setMargin(new Insets(5, 5, 5, 5));
		languageArea.setMargin(new Insets(10, 5, 5, 5));

		// scrollbar for text in the language area
		JScrollPane languageScrollPane = new JScrollPane(languageArea);
		languageScrollPane.setPreferredSize(new Dimension(languageArea.getPreferredSize()));
		languageScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		// scrollbar for text in the expression area
		JScrollPane regularExpScrollPane = new JScrollPane(expressionTextArea);
		regularExpScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		regularExpScrollPane.setPreferredSize(new Dimension(expressionTextArea.getPreferredSize()));
		// scrollbar for text in the explanation area
		JScrollPane explScrollPane = new JScrollPane(explanationTextArea);
		explScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		explScrollPane.setPreferredSize(new Dimension(explanationTextArea.getPreferredSize()));

		explanationPanel.add(explScrollPane);
		expressionPanel.add(regularExpScrollPane);

		topPanel.add(buttonPanel, BorderLayout.WEST);
		topPanel.add(languageScrollPane, BorderLayout.CENTER);

		bottomPanel.add(explanationPanel);
		bottomPanel.add(expressionPanel);

		JPanel finalRunPanel = new JPanel();
		// A vertical BoxLayout stacks children in add order, so the top panel sits above the
		// bottom panel.
		finalRunPanel.setLayout(new BoxLayout(finalRunPanel, BoxLayout.Y_AXIS));

		finalRunPanel.add(topPanel, BorderLayout.NORTH);
		finalRunPanel.add(bottomPanel, BorderLayout.SOUTH);
		finalRunPanel.setBackground(new Color(209, 235, 236));
		bottomPanel.setBackground(new Color(209, 235, 236));
		topPanel.setBackground(new Color(209, 235, 236));
		buttonPanel.setBackground(new Color(209, 235, 236));

		return finalRunPanel;
	}

	/**
	 * Sets the color of the font based on the specified tag name
	 * 
	 * @param fc
	 *            value of the tag
	 * @return Color color of the font
	 */
	public Color getFontColor(String fc) {
		Color color = Color.black;
		if (fc.equals("red")) {
			color = Color.red;
		}
		if (fc.equals("blue")) {
			color = Color.blue;
		}
		if (fc.equals("black")) {
			color = Color.black;
		}
		if (fc.equals("green")) {
			color = Color.green.darker();
		}
		return color;
	}

	/**
	 * gets the font values
	 * 
	 * @param root
	 * @return Font
	 */
	public Font getEbnfExprFont(Element root) {
		String name = root.getChildTextTrim("ebnfExprFontName"), style = root.getChildTextTrim("ebnfExprFontStyle"), size = root
				.getChildTextTrim("ebnfExprFontSize");
		int fontStyle = Integer.parseInt(style), fontSize = Integer.parseInt(size);
		return new Font(name, fontStyle, fontSize);

	}

	/**
	 * Sets the font based on an iterator over the name, style, size and color
	 * elements
	 * 
	 * @param iter
	 * @param font
	 */
	public void setFontAttributes(Iterator iter, String font) {
		Element name = (Element) iter.next(), style, size, color;
		String fontName = name.getTextTrim(), fontStyle, fontSize, fontColor;
		style = (Element) iter.next();
		fontStyle = style.getTextTrim();
		int fstyle = Integer.parseInt(fontStyle);
		size = (Element) iter.next();
		fontSize = size.getTextTrim();
		int fsize = Integer.parseInt(fontSize);
		color = (Element) iter.next();
		fontColor = color.getTextTrim();
		Color c = getFontColor(fontColor);
		Font areaFont = new Font(fontName, fstyle, fsize);
		if (font.equals("language")) { // set the font for the language area
			languageArea.setFont(areaFont);
			languageArea.setForeground(c);
		} else if (font.equals("explanation")) { // set the font for the
													// explanation area
			explFontColor = c;
			explFont = areaFont;
			explanationTextArea.setFont(explFont);
			explanationTextArea.setForeground(c);
		} else if (font.equals("expression")) { // set the font for the
												// expression area
			exprFontColor = c;
			exprFont = areaFont;
			expressionTextArea.setFont(exprFont);
			expressionTextArea.setForeground(exprFontColor);
		} else if (font.equals("ebnfExplanation")) { // set the font for the
														// ebnf explanation area
			ebnfExpl = c;
			ebnfExplFont = areaFont;
			// Both the standard and EBNF explanation fonts go to the same text area, so the one
			// set last is the one shown.
			explanationTextArea.setFont(ebnfExplFont);
			explanationTextArea.setForeground(ebnfExpl);
		} else if (font.equals("ebnfExpression")) { // set the font for the ebnf
													// expression area
			ebnfExpr = c;
			ebnfExprFont = areaFont;
			expressionTextArea.setFont(ebnfExprFont);
			expressionTextArea.setForeground(ebnfExpr);
		}
	}

	/**
	 * Gets all the data from the xml file and processes the information
	 * 
	 * @param root
	 */
	public void processExample(Element root) {
		// get the language from the xml file
		String languageText = root.getChild("language").getChildTextTrim("langText");
		languageArea.setText(languageText);

		// get font for the language area
		List fontAttributes = root.getChild("language").getChild("fontAttributes").getChildren();
		Iterator iter = fontAttributes.iterator();
		setFontAttributes(iter, "language");
		Element child = null;
		Element standard = root.getChild("standard");
		if (standard != null) {
			List stExplFontAtt = standard.getChild("explFontAttributes").getChildren();
			iter = stExplFontAtt.iterator();
			setFontAttributes(iter, "explanation");
			List stExprFontAtt = standard.getChild("exprFontAttributes").getChildren();
			iter = stExprFontAtt.iterator();
			setFontAttributes(iter, "expression");
			// get the explanation steps from the xml doc
			List explSteps = standard.getChildren("explanationSteps");
			Iterator explanationsIt = explSteps.iterator(), step;
			expressionType = "standard";

			// isStand is true only for exactly one group. loadExample builds a submenu only when
			// there is more than one.
			if (explSteps.size() == 1) {
				isStand = true;
			}
			Element explanationSteps, expressionSteps;
			for (int i = 0; i < explSteps.size(); i++) {
				explanationSteps = (Element) explanationsIt.next();
				List steps = explanationSteps.getChildren();
				step = steps.iterator();

				while (step.hasNext()) {
					child = (Element) step.next();
					String content = child.getTextTrim();
					explVector.add(content);
				}
				explanations.add(explVector);
				// A new Vector is needed here because the old one is now held by the list.
				explVector = new Vector();
			}
			// generate the expression steps from the xml doc
			List exprSteps = root.getChild("standard").getChildren("expressionSteps");
			Iterator expressionsIt = exprSteps.iterator();
			for (int i = 0; i < exprSteps.size(); i++) {
				expressionSteps = (Element) expressionsIt.next();
				List steps = expressionSteps.getChildren();
				step = steps.iterator();

				while (step.hasNext()) {
					child = (Element) step.next();
					String content = child.getTextTrim();
					exprVector.add(content);
				}
				expressions.add(exprVector);
				exprVector = new Vector();
			}

		}
		Element ebnf = root.getChild("EBNF");
		if (ebnf != null) {
			expressionType = "ebnf";

			List ebnfExplFontAtt = ebnf.getChild("ebnfExplFontAttributes").getChildren();
			iter = ebnfExplFontAtt.iterator();
			setFontAttributes(iter, "ebnfExplanation");
			List ebnfExprFontAtt = ebnf.getChild("ebnfExprFontAttributes").getChildren();
			iter = ebnfExprFontAtt.iterator();
			setFontAttributes(iter, "ebnfExpression");

			List explSteps = ebnf.getChildren("ebnfExplanationSteps"), steps;
			Iterator step, explanations = explSteps.iterator();

			if (explSteps.size() == 1) {
				isEbnf = true;
			}
			Element explanationSteps, expressionSteps;
			for (int i = 0; i < explSteps.size(); i++) {
				explanationSteps = (Element) explanations.next();
				steps = explanationSteps.getChildren();
				step = steps.iterator();

				while (step.hasNext()) {
					child = (Element) step.next();
					String content = child.getTextTrim();
					ebnfExplVector.add(content);
				}
				ebnfExplanations.add(ebnfExplVector);
				ebnfExplVector = new Vector();
			}

			List exprSteps = ebnf.getChildren("ebnfExpressionSteps");
			Iterator expressions = exprSteps.iterator();
			for (int i = 0; i < exprSteps.size(); i++) {
				expressionSteps = (Element) expressions.next();
				steps = expressionSteps.getChildren();
				step = steps.iterator();

				while (step.hasNext()) {
					child = (Element) step.next();
					String content = child.getTextTrim();
					ebnfExprVector.add(content);
				}
				ebnfExpressions.add(ebnfExprVector);
				ebnfExprVector = new Vector();
			}

		}
		loadExample();
	}

	/**
	 * loads the expressions and explanations and sets menu items
	 */
	public void loadExample() {
		// standSize and ebnfSize mean more than one set of that kind, so each gets a submenu of
		// "explanation N" items. isStand and isEbnf mean exactly one set, so each gets a single
		// item or a hidden menu.
		boolean standSize = false, ebnfSize = false;
		JMenu ebnf = new JMenu("EBNF"), standard = new JMenu("standard");
		JMenuItem standItem = new JMenuItem("standard"), ebnfItem = new JMenuItem("ebnf");

		standItem.addActionListener(this);
		ebnfItem.addActionListener(this);
		ebnfItem.setActionCommand("ebnf");
		standItem.setActionCommand("standard");

		if (expressions.size() > 1) {
			standSize = true;
			for (int i = 0; i < expressions.size(); i++) {
				// The label doubles as the action command. The listener below parses the second
				// token as the set number, so the label must stay "word number".
				JMenuItem item = new JMenuItem("explanation " + (i + 1));
				standard.add(item);
				item.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						expressionType = "standard";
						explanationTextArea.setText("");
						expressionTextArea.setText("");
						expressionTextArea.setForeground(exprFontColor);
						explanationTextArea.setForeground(explFontColor);
						expressionTextArea.setFont(exprFont);
						explanationTextArea.setFont(explFont);
						count = 0;
						enableButtons();
						String arg = evt.getActionCommand();
						StringTokenizer str = new StringTokenizer(arg);
						str.nextToken(); // explanation
						standNum = Integer.parseInt(str.nextToken()); // get
																		// the
																		// #
						explanation = (Vector) explanations.get((standNum - 1));
						expression = (Vector) expressions.get((standNum - 1));
						exprStepSize = expression.size();
					}
				});
			}
		}

		if (ebnfExpressions.size() > 1) {
			ebnfSize = true;
			for (int i = 0; i < ebnfExplanations.size() ; i++) {
				JMenuItem item = new JMenuItem("explanation " + (i + 1));
				ebnf.add(item);
				item.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						expressionType = "ebnf";
						explanationTextArea.setText("");
						expressionTextArea.setText("");

						count = 0;
						enableButtons();
						expressionTextArea.setForeground(ebnfExpr);
						explanationTextArea.setForeground(ebnfExpl);
						expressionTextArea.setFont(ebnfExprFont);
						explanationTextArea.setFont(ebnfExplFont);
						String arg = evt.getActionCommand();
						StringTokenizer str = new StringTokenizer(arg);
						str.nextToken(); // explanation
						ebnfNum = Integer.parseInt(str.nextToken());
						ebnfExpression = (Vector) ebnfExpressions.get((ebnfNum - 1));
						ebnfExplanation = (Vector) ebnfExplanations.get((ebnfNum - 1));
						exprStepSize = ebnfExpression.size();
					}

				});
			}

		}

		if (standSize && ebnfSize) { // both parameters have been added in the
										// xml doc -- make option to choose
											// steps for both regular exp and
											// ebnf
			openMenu.add(ebnf);
			openMenu.add(standard);
		} else if (standSize && ebnfSize == false) { // only expression param
														// -- make open menu
														// regular
			expressionType = "standard";
			openMenu.add(standard);
			expressionTextArea.setForeground(exprFontColor);
			explanationTextArea.setForeground(explFontColor);

		} else if (standSize == false && ebnfSize) { // only ebnf param
			expressionType = "ebnf";
			openMenu.add(ebnf);
			expressionTextArea.setForeground(ebnfExpr);
			explanationTextArea.setForeground(ebnfExpl);
		}

		// add menu items 'expression' and 'EBNF' to the openMenu bar if they
		// exist
		if (isStand && isEbnf) { // if both expression steps and ebnf are in one
									// file only
			// have two options under the top level menu standard and ebnf
			openMenu.add(standItem);
			openMenu.add(ebnfItem);
			standNum = 1;
			ebnfNum = 1;

		} else if (isStand && !isEbnf) {
			standNum = 1;
			expressionType = "standard";
			openMenu.setVisible(false);
			exprStepSize = ((Vector) expressions.get(0)).size();
		} else if (isStand == false && isEbnf) {
			ebnfNum = 1;
			expressionType = "ebnf";
			openMenu.setVisible(false);
			exprStepSize = ((Vector) ebnfExpressions.get(0)).size();
		}
		// Mixed case: one set of one kind and several of the other. The menu is shown again with a
		// submenu for the multi-set kind and a single item for the other.
		if (isEbnf && standSize) { // single ebnf set: add the standard
									// submenu and the "ebnf" item
			openMenu.setVisible(true);
			openMenu.add(standard);
			openMenu.add(ebnfItem);
		} else if (isStand && ebnfSize) { // single standard set: add the ebnf
											// submenu and the "standard" item
			openMenu.setVisible(true);
			openMenu.add(ebnf);
			openMenu.add(standItem);
		}
	}

	/**
	 * The step button actively steps through the expression and updates the
	 * explation
	 */
	public void stepExpression() {

		// expression steps are generated based on the type of expression
		// selected
		if (expressionType.equals("standard")) {
			// Rereads the current set from the lists on every step, so exprStepSize always matches
			// the set chosen through standNum or ebnfNum.
			exprStep = (Vector) expressions.get(standNum - 1);
			explStep = (Vector) explanations.get(standNum - 1);
			exprStepSize = exprStep.size();

			// Past the last step: turn the text red and wrap count to 0, so the next step starts
			// over.
			if (count == exprStepSize) {
				expressionTextArea.setForeground(Color.red);
				count = 0;
			} else {
				expressionTextArea.setText((String) exprStep.get(count));
				explanationTextArea.setText((String) explStep.get(count));
				count++;
			}
		} else {
			exprStep = (Vector) ebnfExpressions.get(ebnfNum - 1);
			explStep = (Vector) ebnfExplanations.get(ebnfNum - 1);
			exprStepSize = exprStep.size();

			if (count == exprStepSize) {
				expressionTextArea.setForeground(Color.red);
				count = 0;
			} else {
				expressionTextArea.setText((String) exprStep.get(count));
				explanationTextArea.setText((String) explStep.get(count));
				count++;

			}
		}
	}

	/**
	 * reverses the step
	 */
	public void reverseStep() {

		// check the expressionType and update the expression text area
		// accordingly
		if (expressionType.equals("standard")) {
			// With count 1 only the first step is shown, so going back leaves the areas empty.
			if (count == 1) { // no previous step, clear the screen
				expressionTextArea.setText("");
				explanationTextArea.setText("");
			} else { // set the previous explanation and expression using the
						// count
				expressionTextArea.setText((String) exprStep.get(count - 2));
				explanationTextArea.setText((String) explStep.get(count - 2));
			}

		} else { // same thing with the ebnf
			if (count == 1) {
				expressionTextArea.setText("");
				explanationTextArea.setText("");
			} else {
				expressionTextArea.setText((String) exprStep.get(count - 2));
				explanationTextArea.setText((String) explStep.get(count - 2));
			}
		}
		count--;
	}

	/**
	 * enables the group of buttons
	 * 
	 */
	public void enableButtons() {
		stepButton.setEnabled(true);
		reverseButton.setEnabled(true);
		runButton.setEnabled(true);
		pauseButton.setEnabled(true);
	}

	/**
	 * Sets the expression type
	 * 
	 * @param type
	 */
	public void setExpressionType(String type) {
		expressionType = type;
	}

	/**
	 * Listens for actions from the buttons and the menu items and perfoms the
	 * correct action to the action command.
	 */
	public void actionPerformed(ActionEvent evt) {
		String arg = evt.getActionCommand();
		/* activate step button */
		if (arg.equals("step")) {
			// Starting a new pass: clear the areas and restore the normal color after an earlier
			// red end marker.
			if (count == 0) {
				expressionTextArea.setText("");
				explanationTextArea.setText("");
				if (expressionType.equals("standard")) {
					expressionTextArea.setForeground(exprFontColor);
				} else {
					expressionTextArea.setForeground(ebnfExpr);

				}
			}
			stepExpression();
		}

		/* active run button */
		if (arg.equals("run")) {
			count = 0;
			expressionTextArea.setText("");
			explanationTextArea.setText("");
			if (expressionType.equals("standard")) {
				expressionTextArea.setForeground(exprFontColor);
			} else {
				expressionTextArea.setForeground(ebnfExpr);
			}
			// Step and reverse stay off while the timer runs. The timer turns them back on when
			// the set ends, and pause turns them on when it stops the timer.
			stepButton.setEnabled(false);
			reverseButton.setEnabled(false);
			// restart() starts the run from the beginning, since count was just reset to 0.
			timer.restart();

		}

		/* activate pause button */
		if (arg.equals("pause")) { // keep track of number of clicks -- if even,
									// stop the timer, if odd, start it again
			if (numClicks % 2 == 0) {
				pauseButton.setBackground(Color.red);
				runButton.setEnabled(false);
				stepButton.setEnabled(true);
				reverseButton.setEnabled(true);
				timer.stop();

			} else {
				pauseButton.setBackground(Color.green);
				timer.start();

			}
			numClicks++;
		}
		if (arg.equals("reverse")) {
			// Red text means the whole set was shown and count has wrapped to 0. Setting count to
			// exprStepSize lets the next reverse step back from the last step.
			if (expressionTextArea.getForeground() == Color.red) { // regular or
																	// ebnf
				// change the forground for regular, otherwise change the fore
				// for ebnf
				if (expressionType.equals("standard")) {
					expressionTextArea.setForeground(exprFontColor);
				} else {
					expressionTextArea.setForeground(ebnfExpr);
				}
				count = exprStepSize;
			} else if (count != 0) {
				reverseStep();
			}

		}
		// open standard menu item was selected
		if (arg.equals("standard")) {
			expressionType = "standard";
			explanationTextArea.setText("");
			expressionTextArea.setText("");
			count = 0;
			enableButtons();
			expressionTextArea.setForeground(exprFontColor);
			explanationTextArea.setForeground(explFontColor);
			expressionTextArea.setFont(exprFont);
			explanationTextArea.setFont(explFont);
			// Selecting the single standard set always uses the first group, which matches
			// standNum 1 set in loadExample.
			exprStepSize = ((Vector) expressions.get(0)).size();
		}
		// open ebnf menu item was selected
		if (arg.equals("ebnf")) {
			expressionType = "ebnf";
			explanationTextArea.setText("");
			expressionTextArea.setText("");
			count = 0;
			enableButtons();

			expressionTextArea.setForeground(ebnfExpr);
			explanationTextArea.setForeground(ebnfExpl);
			expressionTextArea.setFont(ebnfExprFont);
			explanationTextArea.setFont(ebnfExplFont);
			// Same for the single EBNF set: the first group, matching ebnfNum 1.
			exprStepSize = ((Vector) ebnfExpressions.get(0)).size();
		}

	}
}
