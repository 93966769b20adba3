/*
 * Runs the real startup on its own thread and drives its windows from the test thread. start
 * launches Starter.main, waits for the LoadWindow, picks the taxonomy and language and presses
 * Load on the Swing event thread, then waits for the dialog that reports the outcome. waitFor only
 * polls the list of windows, so each step relies on the program opening those windows in that
 * order. After loading, the tests read the results straight from Starter's static fields.
 */
package in.gov.welrono.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Starts the interactive program as the JVM does: class initialisation (the load window, the
 * user's choice, the taxonomy load), then main.
 */
public class StarterTest {

	@Test
	public void loadsTheChosenTaxonomyInHindiAndShowsTheMainFrame() throws Exception {
		JDialog message = start("C&I Taxonomy 2012", "Hindi");
		// The dialog's first content component is the JOptionPane whose message carries the load
		// result.
		JOptionPane pane = (JOptionPane) message.getContentPane().getComponent(0);
		assertEquals("Taxonomy has been successfully loaded", pane.getMessage());
		assertTrue(Starter.getFrame().isVisible());
		assertEquals(100, Starter.loadWindow.progressBar.getValue());

		String general = "http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosureOfGeneralInformationAboutCompany";
		String notes = "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnLiabilitiesAndAssets";
		assertEquals("DetailsOfShareholder", Starter.roleTuple.get(general).get(0).fName);
		assertEquals(5, Starter.roleItem.get(general).size());
		assertTrue(Starter.roleSimpleItems.get(notes).contains("ApplicationMoneyReceivedForAllotmentOfSecuritiesAndDueForRefundPrincipal"));
		assertTrue(Starter.roleItem.get(notes).toString().contains("ValueOfSharesIssued"));
		// ValueOfSharesIssued counts among the role's items but not its simple items; it is also
		// the item that has a default member for ClassesOfShareCapitalAxis, checked below.
		assertTrue(!Starter.roleSimpleItems.get(notes).contains("ValueOfSharesIssued"));
		assertEquals(Arrays.asList("ShareCapital"), Arrays.asList(Starter.dual.toArray()));
		assertEquals(Arrays.asList("DisclosureOfShareCapitalTable"), Starter.presRolesHypercubes.get(notes));
		assertEquals("ClassesOfShareCapitalDomain", Starter.itemAxisDefaultMap.get(notes).get("ValueOfSharesIssued").get("ClassesOfShareCapitalAxis"));
		// The label comes back in Hindi, so the language picked in the load window reaches the
		// presentation processor.
		assertEquals("कंपनी का नाम", Starter.getPresentationProcessor().getLabel("in-gaap_NameOfCompany"));
		assertTrue(Starter.parentChildBypassMap.get("ShareholdersFunds").contains("ReservesAndSurplus"));
		message.dispose();
	}

	/** Starts the program, chooses the taxonomy and the language, presses Load and returns the message shown. */
	static JDialog start(final String taxonomy, final String language) throws Exception {
		// main runs on a separate thread so the test thread stays free to find and operate the
		// load window while startup is still going on.
		Thread start = new Thread(new Runnable() {
			public void run() {
				Starter.main(new String[0]);
			}
		});
		start.start();
		final LoadWindow loadWindow = (LoadWindow) waitFor(LoadWindow.class);
		// Swing components are changed on the event dispatch thread; invokeAndWait returns only
		// after the selections and the click have been handled there.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				loadWindow.taxonomyBox.setSelectedItem(taxonomy);
				loadWindow.languageBox.setSelectedItem(language);
				loadWindow.loadButton.doClick();
			}
		});
		// Any showing JDialog matches, so the first dialog to appear after Load is taken as the
		// result message.
		return (JDialog) waitFor(JDialog.class);
	}

	/**
	 * Polls every 100 ms for up to 600 rounds, about 60 seconds, and returns the first showing
	 * window of the type; isShowing skips windows that are hidden or already disposed, such as a
	 * message from an earlier test.
	 */
	static Window waitFor(Class<?> type) throws InterruptedException {
		for (int i = 0; i < 600; i++) {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					return window;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}
}
