import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Stands in for the browser's applet host, which no longer runs on this Java: it hands the
 * applet its loadFile parameter and code base, calls init() and start(), and shows it in a
 * window.
 */
public class RegExpressionViewer {

	/**
	 * The host's side of the applet: loadFile is the lesson's name, the code base its folder.
	 */
	static class LessonStub implements AppletStub {
		private String name;
		private URL base;

		LessonStub(File lesson) throws MalformedURLException {
			name = lesson.getName();
			base = lesson.getAbsoluteFile().getParentFile().toURI().toURL();
		}

		public boolean isActive() {
			return true;
		}

		public URL getDocumentBase() {
			return base;
		}

		public URL getCodeBase() {
			return base;
		}

		public String getParameter(String param) {
			return param.equals("loadFile") ? name : null;
		}

		public AppletContext getAppletContext() {
			return null;
		}

		public void appletResize(int width, int height) {
		}
	}

	/**
	 * Opens the applet on a lesson file.
	 * 
	 * @param args
	 *            args[0] is the lesson file
	 */
	public static void main(String[] args) throws Exception {
		final LessonStub stub = new LessonStub(new File(args[0]));
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				RegExpressionApplet applet = new RegExpressionApplet();
				applet.setStub(stub);
				applet.init();
				applet.start();
				JFrame frame = new JFrame("Regular Expressions");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.getContentPane().add(applet);
				frame.pack();
				frame.setVisible(true);
			}
		});
	}
}
