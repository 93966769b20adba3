/*
 * Checks that bad command-line arguments show a message and then end the program. A security
 * manager turns System.exit into an exception, and a helper thread reads and closes the dialog as
 * a user would.
 */
package in.gov.welrono.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.security.Permission;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

public class StarterArgumentsTest {

	@Test
	public void wrongArgumentsEndTheProgramAfterTheirMessage() throws Exception {
		// Grants every permission but replaces exit with a SecurityException whose message carries
		// the status.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			assertEquals("2Invalid No. of Arguments. exit 0", start("folder", "T"));
			assertEquals("Invalid Arguments. exit 0", start("", "T", "CNI2016"));
		} finally {
			// Removed in finally, so later tests can exit normally again.
			System.setSecurityManager(null);
		}
	}

	/** The message the start shows, closed as a user would, and how the program ends. */
	static String start(String... args) throws Exception {
		// A one-element array lets the helper thread hand the message back to the test.
		final String[] message = new String[1];
		Thread user = new Thread(new Runnable() {
			public void run() {
				// Polls every window until a showing dialog is found, then reads its option-pane
				// message and disposes it.
				while (message[0] == null) {
					for (Window window : Window.getWindows()) {
						if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getRootPane() != null) {
							message[0] = (String) ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage();
							window.dispose();
						}
					}
				}
			}
		});
		user.start();
		try {
			Starter.main(args);
			// Reached only if main returns without calling exit.
			return "no exit";
		} catch (SecurityException e) {
			// Waits for the helper thread so the message it read is visible here.
			user.join();
			return message[0] + " " + e.getMessage();
		}
	}
}
