/*
 * Tests the batch program for the INDAS2017 taxonomy. The same instance is sent once with the
 * first-time adoption flag true and once with it false, to check whether the I2015 facts are
 * validated.
 */
package in.gov.welrono.gui;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class IndAsBatchStarterTest extends BatchRun {

	@BeforeClass
	public static void startForIndAs2017() throws Exception {
		start("INDAS2017");
	}

	static String indAs(String firstTime) {
		return instance("ind-as", "http://www.icai.org/xbrl/taxonomy/2017-03-31/ind-as", "http://www.icai.org/xbrl/taxonomy/2017-03-31/ind-as.xsd",
				"NameOfCompany@D2017=Sample Ind AS Limited;CorporateIdentityNumber@D2017=L17110MH1990PLC012345;ContentOfReport@D2017=Financial Statements;"
						+ "WhetherCompanyHasAdoptedIndAsFirstTime@D2017=" + firstTime + ";ShareCapital@I2015=5;ItemsThatWillNotBeReclassifiedToProfitOrLoss@D2017=$3");
	}

	@Test
	public void firstTimeAdoptersAlsoReportTheSecondPreviousYear() throws Exception {
		String adopter = process("adopter", indAs("true"));
		assertTrue(adopter, adopter.startsWith("ProcessFileInstance:SUCCESS:Sample Ind AS Limited - Financial Statements : MCA21 XBRL Validation Tool"));
		// For a first-time adopter the I2015 child without its Equity parent is reported.
		assertTrue(adopter, adopter.contains("1) Children [ShareCapital] of Equity are reported in context I2015 without their parent"));
		assertTrue(adopter, !adopter.contains("OtherComprehensiveIncome"));

		String other = process("other", indAs("false"));
		// With the flag false the same I2015 fact raises nothing and validation passes.
		assertTrue(other, other.contains("Validate:SUCCESS:The Financial Statements  document of Sample Ind AS Limited has been successfully Validated"));
	}
}
