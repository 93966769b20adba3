/*
 * Swing window in which the user picks a taxonomy and a label language, and which shows load
 * progress. The Load button's listener runs on the event thread, sets the chosen code under the
 * selection lock and wakes any thread blocked in GetSelectedItem. Another thread can then report
 * load progress through updateProgress, which hands each value back to the event thread.
 */
package in.gov.welrono.gui;

import com.tcs.xbrl.TaxonomyProgressReader;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The window in which the user chooses the taxonomy and the language of its labels, and which
 * shows the progress of the taxonomy load.
 */
public class LoadWindow extends JFrame implements TaxonomyProgressReader {
	private static final long serialVersionUID = 1L;

	/** Taxonomy code -> the name shown for it. */
	public static final LinkedHashMap<String, String> namecodes = new LinkedHashMap<String, String>();
	/** "English" or "Hindi". */
	public static String CNIlanguage = "English";

	private static final Object selection = new Object();
	/**
	 * Null until the first press. After that it stays set, so later calls to GetSelectedItem
	 * return at once.
	 */
	private static String selectedItem = null;

	static {
		namecodes.put("CNI2012", "C&I Taxonomy 2012");
		namecodes.put("CNI2015", "C&I Taxonomy 2015");
		namecodes.put("CNI2016", "C&I Taxonomy 2016");
		namecodes.put("INDAS2017", "Ind AS Taxonomy 2017");
	}

	/**
	 * The boxes list namecodes values in insertion order, so index i of the taxonomy box matches
	 * key i of namecodes.
	 */
	JComboBox<String> taxonomyBox = new JComboBox<String>(namecodes.values().toArray(new String[0]));
	JComboBox<String> languageBox = new JComboBox<String>(new String[] { "English", "Hindi" });
	JButton loadButton = new JButton("Load");
	JProgressBar progressBar = new JProgressBar(0, 100);

	public LoadWindow() {
		super("XBRL Validation Tool - Load Taxonomy");
		// The grid has four rows of label and control, so the add calls below must keep their
		// order.
		getContentPane().setLayout(new GridLayout(4, 2, 8, 8));
		getContentPane().add(new JLabel(" Taxonomy"));
		getContentPane().add(taxonomyBox);
		getContentPane().add(new JLabel(" Language"));
		getContentPane().add(languageBox);
		getContentPane().add(new JLabel());
		getContentPane().add(loadButton);
		getContentPane().add(new JLabel(" Progress"));
		getContentPane().add(progressBar);
		progressBar.setStringPainted(true);
		loadButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disabling the button keeps the choice to a single press.
				loadButton.setEnabled(false);
				CNIlanguage = (String) languageBox.getSelectedItem();
				synchronized (selection) {
					// This relies on the index order matching namecodes: index 3 gives
					// "INDAS2017".
					selectedItem = new ArrayList<String>(namecodes.keySet()).get(taxonomyBox.getSelectedIndex());
					selection.notifyAll();
				}
			}
		});
		setSize(460, 180);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	/** Waits until the user presses Load and returns the code of the chosen taxonomy. */
	public static String GetSelectedItem() throws InterruptedException {
		synchronized (selection) {
			// The loop re-checks after every wake-up, so waking up without a selection never
			// returns null.
			while (selectedItem == null) {
				selection.wait();
			}
			return selectedItem;
		}
	}

	/**
	 * The model behind the bar clamps values outside 0 to 100.
	 */
	public void updateProgress(final int percent) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progressBar.setValue(percent);
			}
		});
	}
}
