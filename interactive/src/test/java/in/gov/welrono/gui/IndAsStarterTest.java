/*
 * Runs the startup through StarterTest.start with the Ind AS 2017 taxonomy in English and checks
 * the parentChildBypassMap children of OtherComprehensiveIncome.
 */
package in.gov.welrono.gui;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.TreeSet;

import javax.swing.JDialog;

import org.junit.Test;

public class IndAsStarterTest {

	@Test
	public void loadsTheIndAsTaxonomyWithItsParentChildBypassList() throws Exception {
		JDialog message = StarterTest.start("Ind AS Taxonomy 2017", "English");
		assertEquals(Arrays.asList("ItemsThatWillBeReclassifiedToProfitOrLoss", "ItemsThatWillNotBeReclassifiedToProfitOrLoss"),
				Arrays.asList(new TreeSet<String>(Starter.parentChildBypassMap.get("OtherComprehensiveIncome")).toArray()));
		message.dispose();
	}
}
