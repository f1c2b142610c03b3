/*
 * Runs RegExpressionApplet in its main jobs: loading a lesson, building the load menu, stepping,
 * reversing, running and pausing. Each test builds a fresh applet through load, which joins it to
 * the viewer's LessonStub and calls init on the Swing thread. press then clicks controls by label,
 * and the assertions read the applet's text areas, fonts and colours directly. Tests of the timer
 * shorten ONE_SECOND and poll with waitFor rather than sleeping a fixed time.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The applet's jobs, with the applet joined to the viewer's stub as the viewer joins it, and its
 * buttons and menu items pressed with doClick on the Swing thread. Needs a display (xvfb-run).
 */
public class RegExpressionAppletTest {

	/**
	 * The colours these tests expect: BLUE for the language and for standard expressions, GREEN
	 * for EBNF expressions.
	 */
	private static final Color BLUE = Color.blue, GREEN = Color.green.darker();
	/**
	 * Replaced on every load, so a test may load several lessons in turn and check each one.
	 */
	private RegExpressionApplet applet;

	/** Loads a lesson of src/test/resources as the viewer does, the timer ticking every tick ms. */
	private void load(String lesson, final int tick) throws Exception {
		// The path is relative, so it resolves against the working directory and the tests must
		// run from the project root.
		final RegExpressionViewer.LessonStub stub = new RegExpressionViewer.LessonStub(new File(
				"src/test/resources/" + lesson));
		// invokeAndWait returns only after init has finished, so the assertions that follow see a
		// fully built applet.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				applet = new RegExpressionApplet();
				applet.setStub(stub);
				// Assigned before init is called, so anything init builds from it sees the shorter
				// tick; 100 lets a three-step run end well inside waitFor's limit.
				applet.ONE_SECOND = tick;
				applet.init();
			}
		});
	}

	/** Presses the button, or the menu item, at this path of labels. */
	private void press(final String... path) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Content-pane buttons are tried first; only when none matches does the walk go
				// into the load menu.
				AbstractButton pressed = button(path[0]);
				JMenu menu = applet.getJMenuBar().getMenu(0);
				// Each pass matches path[i] in the current menu, and a submenu becomes the next
				// menu. For ("standard", "explanation 2"), pass 0 finds the "standard" submenu and
				// pass 1 finds its plain item, which ends the loop. A label that never matches
				// runs i past the end of path.
				for (int i = 0; pressed == null || pressed instanceof JMenu; i++) {
					pressed = find(menu.getMenuComponents(), path[i]);
					menu = pressed instanceof JMenu ? (JMenu) pressed : menu;
				}
				pressed.doClick();
			}
		});
	}

	private AbstractButton button(String label) {
		return find(applet.getContentPane().getComponents(), label);
	}

	/** Finds the button with this label at any depth. */
	private static AbstractButton find(Component[] components, String label) {
		for (int i = 0; i < components.length; i++) {
			Component c = components[i];
			// The search is depth-first and the first match wins; a component that does not match
			// is still searched inside, since a button is also a Container.
			if (c instanceof AbstractButton && ((AbstractButton) c).getText().equals(label)) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				AbstractButton found = find(((Container) c).getComponents(), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The load menu's labels, each submenu's labels in brackets. */
	private static String labels(JMenu menu) {
		String s = "";
		for (int i = 0; i < menu.getItemCount(); i++) {
			JMenuItem item = menu.getItem(i);
			// For several.xml this gives "EBNF[explanation 1 explanation 2] standard[explanation 1
			// explanation 2]".
			s += (i > 0 ? " " : "") + item.getText() + (item instanceof JMenu ? "[" + labels((JMenu) item) + "]" : "");
		}
		return s;
	}

	private void assertShows(String explanation, String expression, Color color) {
		assertEquals(explanation, applet.explanationTextArea.getText());
		assertEquals(expression, applet.expressionTextArea.getText());
		assertEquals(color, applet.expressionTextArea.getForeground());
	}

	/** Waits for the timer to show this expression in this colour. */
	private void waitFor(String expression, Color color) throws Exception {
		// Polls at most 500 times 10 ms, about five seconds; the assertions after the loop then
		// fail with the values actually shown.
		for (int i = 0; i < 500
				&& !(applet.expressionTextArea.getText().equals(expression) && applet.expressionTextArea.getForeground()
						.equals(color)); i++) {
			Thread.sleep(10);
		}
		assertEquals(expression, applet.expressionTextArea.getText());
		assertEquals(color, applet.expressionTextArea.getForeground());
	}

	@Test
	public void loadShowsTheLanguageAndFontsAndBuildsTheMenu() throws Exception {
		load("each.xml", 1000);
		assertEquals("a or b", applet.languageArea.getText());
		// Font styles here are 0 plain, 1 bold and 2 italic.
		assertEquals(new Font("Serif", 0, 14), applet.languageArea.getFont());
		assertEquals(BLUE, applet.languageArea.getForeground());
		// the EBNF fonts are read last, so they are the ones shown
		assertEquals(new Font("Serif", 2, 13), applet.explanationTextArea.getFont());
		assertEquals(new Font("Monospaced", 0, 15), applet.expressionTextArea.getFont());
		assertEquals(GREEN, applet.expressionTextArea.getForeground());
		assertTrue(applet.getJMenuBar().getMenu(0).isVisible());
		assertEquals("standard ebnf", labels(applet.getJMenuBar().getMenu(0)));
	}

	@Test
	public void theMenuTakesTheFormOfTheSets() throws Exception {
		load("single.xml", 1000);
		// A lesson with a single set leaves the load menu hidden.
		assertFalse(applet.getJMenuBar().getMenu(0).isVisible());
		load("several.xml", 1000);
		assertEquals("EBNF[explanation 1 explanation 2] standard[explanation 1 explanation 2]",
				labels(applet.getJMenuBar().getMenu(0)));
		load("mixed.xml", 1000);
		assertTrue(applet.getJMenuBar().getMenu(0).isVisible());
		assertEquals("standard[explanation 1 explanation 2] ebnf", labels(applet.getJMenuBar().getMenu(0)));
	}

	@Test
	public void choosingASetClearsTheAreasAndStepsThroughThatSet() throws Exception {
		load("several.xml", 1000);
		press("standard", "explanation 2");
		assertEquals(new Font("Monospaced", 1, 14), applet.expressionTextArea.getFont());
		assertEquals(new Font("Dialog", 0, 12), applet.explanationTextArea.getFont());
		press("step");
		assertShows("why 2.1", "re 2.1", BLUE);
		press("EBNF", "explanation 2");
		// Choosing another set empties both areas and switches to that set's fonts and colour.
		assertShows("", "", GREEN);
		assertEquals(new Font("Serif", 2, 13), applet.explanationTextArea.getFont());
		press("step");
		assertShows("ebnf why 2.1", "ebnf 2.1", GREEN);

		load("each.xml", 1000);
		press("standard");
		assertEquals(new Font("Dialog", 0, 12), applet.explanationTextArea.getFont());
		press("step");
		assertShows("why 1.1", "re 1.1", BLUE);
		press("ebnf");
		assertShows("", "", GREEN);
		press("step");
		assertShows("ebnf why 1.1", "ebnf 1.1", GREEN);
	}

	@Test
	public void stepTurnsRedPastTheLastStepThenStartsOver() throws Exception {
		load("single.xml", 1000);
		press("step");
		assertShows("why 1.1", "re 1.1", BLUE);
		press("step");
		press("step");
		assertShows("why 1.3", "re 1.3", BLUE);
		press("step");
		// Past the last step the text stays and only the colour turns red; the next step starts
		// again at 1.1.
		assertShows("why 1.3", "re 1.3", Color.red);
		press("step");
		assertShows("why 1.1", "re 1.1", BLUE);
	}

	@Test
	public void reverseStepsBackAndResumesFromTheRedEnd() throws Exception {
		load("single.xml", 1000);
		press("step");
		press("step");
		press("reverse");
		assertShows("why 1.1", "re 1.1", BLUE);
		press("reverse");
		// Reversing from the first step empties the areas, and reversing again leaves them empty.
		assertShows("", "", BLUE);
		press("reverse");
		assertShows("", "", BLUE);
		// Four steps give 1.1, 1.2, 1.3 and then the red end.
		for (int i = 0; i < 4; i++) {
			press("step");
		}
		assertShows("why 1.3", "re 1.3", Color.red);
		press("reverse");
		// From the red end, reverse first returns the colour to BLUE on the same step.
		assertShows("why 1.3", "re 1.3", BLUE);
		press("reverse");
		assertShows("why 1.2", "re 1.2", BLUE);
	}

	@Test
	public void runShowsEveryStepThenTurnsRedAndGivesTheButtonsBack() throws Exception {
		load("single.xml", 100);
		press("step");
		press("run");
		// Run starts from empty areas even after a step, and step and reverse stay disabled until
		// it ends.
		assertShows("", "", BLUE);
		assertFalse(button("step").isEnabled());
		assertFalse(button("reverse").isEnabled());
		waitFor("re 1.3", Color.red);
		assertEquals("why 1.3", applet.explanationTextArea.getText());
		assertTrue(button("step").isEnabled());
		assertTrue(button("reverse").isEnabled());
		assertTrue(button("run").isEnabled());
	}

	@Test
	public void pauseStopsTheRunAndGoesOnWhenPressedAgain() throws Exception {
		load("single.xml", 100);
		press("run");
		waitFor("re 1.1", BLUE);
		press("pause");
		// assertSame requires the very Color.red constant, not just an equal colour.
		assertSame(Color.red, button("pause").getBackground());
		assertFalse(button("run").isEnabled());
		assertTrue(button("step").isEnabled());
		assertTrue(button("reverse").isEnabled());
		// 400 ms is four ticks at 100 ms, so an unchanged display shows the timer is stopped.
		Thread.sleep(400);
		assertShows("why 1.1", "re 1.1", BLUE);
		press("pause");
		assertSame(Color.green, button("pause").getBackground());
		waitFor("re 1.3", Color.red);
	}

	@Test
	public void aMissingOrMalformedLessonLeavesTheAppletOpenAndEmpty() throws Exception {
		String[] lessons = { "nothing.xml", "malformed.xml" };
		for (int i = 0; i < lessons.length; i++) {
			load(lessons[i], 1000);
			// The content pane must still be built even when the lesson cannot be read.
			assertEquals(1, applet.getContentPane().getComponentCount());
			assertEquals("", applet.languageArea.getText() + applet.explanationTextArea.getText()
					+ applet.expressionTextArea.getText());
			assertEquals(0, applet.getJMenuBar().getMenu(0).getItemCount());
		}
	}
}
