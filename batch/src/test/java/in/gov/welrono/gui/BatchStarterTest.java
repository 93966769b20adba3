/*
 * Tests the batch program end to end for the CNI2016 taxonomy. One program and one prescrutiny
 * service are started once for the class, and every test then shares the same folder and trigger
 * window. Each test writes instance documents built from name@context=value facts, sends them one
 * at a time, and checks the LOG and the two lists written beside them. The log lines are compared
 * with CRLF endings, and a distinct file name per instance keeps the outputs of different cases
 * apart.
 */
package in.gov.welrono.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.BeforeClass;
import org.junit.Test;

public class BatchStarterTest extends BatchRun {

	/**
	 * The D2017 context makes these facts non-monetary. The CIN equals the entity identifier
	 * written into every context. The trailing semicolon lets further facts follow directly.
	 */
	static final String COMPANY = "NameOfCompany@D2017=Sample Software Private Limited;CorporateIdentityNumber@D2017=U72200KA2010PLC054321;";
	/**
	 * The totals add up: 50000000 + 20000000 = 70000000 for ShareholdersFunds, and 70000000 +
	 * 10000000 = 80000000 for EquityAndLiabilities, so a calculation check finds them consistent.
	 */
	static final String BALANCE_SHEET = "ContentOfReport@D2017=Balance Sheet;EquityAndLiabilities@I2017=80000000;ShareholdersFunds@I2017=70000000;"
			+ "ShareCapital@I2017=50000000;ReservesAndSurplus@I2017=20000000;CurrentLiabilities@I2017=10000000;";

	/**
	 * Runs once before any test, so every test shares the same folder, service address and trigger
	 * frame.
	 */
	@BeforeClass
	public static void startForCni2016() throws Exception {
		start("CNI2016");
	}

	/**
	 * schemaRefYear only changes the dated path in schemaRef. Passing 2012 gives an instance that
	 * the CNI2016 program refuses to open.
	 */
	static String cni(String schemaRefYear, String facts) {
		return instance("in-gaap", "http://www.icai.org/xbrl/taxonomy/in-gaap-cni", "http://www.icai.org/xbrl/taxonomy/" + schemaRefYear + "-03-31/in-gaap-cni.xsd", facts);
	}

	@Test
	public void cleanInstanceIsOpenedValidatedPrescrutinizedAndPrinted() throws Exception {
		// The shareholder tuple begins with "<", so instance appends it as raw XML instead of
		// parsing it as a fact.
		String log = process("clean", cni("2016", COMPANY + BALANCE_SHEET + "<in-gaap:DetailsOfShareholder><in-gaap:CINOfShareholder contextRef='D2017'>"
				+ "L17110MH1990PLC012345</in-gaap:CINOfShareholder></in-gaap:DetailsOfShareholder>"));
		// The double space after "Balance Sheet" is part of the expected message.
		assertEquals("ProcessFileInstance:SUCCESS:Sample Software Private Limited - Balance Sheet : MCA21 XBRL Validation Tool\r\nOpenDocument:SUCCESS\r\n"
				+ "Validate:SUCCESS:The Balance Sheet  document of Sample Software Private Limited has been successfully Validated\r\n"
				+ "Prescrutiny:SUCCESS:No Prescrutiny errors occured in BALANCE_SHEET document of Sample Software Private Limited has been successfully Prescrutinized\r\n"
				+ "GeneratePDF:SUCCESS\r\n", log);
		PDDocument pdf = PDDocument.load(new File(folder, "clean.PDF"));
		String text = new PDFTextStripper().getText(pdf);
		pdf.close();
		assertTrue(text, text.startsWith("Sample Software Private Limited"));
		assertTrue(text, text.contains("ShareCapital (I2017): 50000000"));
		// The trigger frame was found in start by its "T->" title prefix. Its title reports the
		// state of the last request.
		assertEquals("T->DOPROC:DONE", trigger.getTitle());

		// Without ContentOfReport the report name is empty, which leaves two spaces in "in
		// document".
		String noReportType = process("noReportType", cni("2016", COMPANY + BALANCE_SHEET.replace("ContentOfReport@D2017=Balance Sheet;", "")));
		assertTrue(noReportType, noReportType.contains("Prescrutiny:SUCCESS:No Prescrutiny errors occured in  document of "));
	}

	@Test
	public void calculationErrorsFailValidationUnlessBypassedOrOutsideThePeriods() throws Exception {
		// Only EquityAndLiabilities carries "=80000000", so it alone becomes 90000000 while its
		// children still sum to 80000000. Reporting ShareCapital twice in I2016 with 1 and 2 adds
		// a duplicate-fact error.
		String sum = process("sum", cni("2016", COMPANY + BALANCE_SHEET.replace("=80000000", "=90000000") + "ShareCapital@I2016=1;ShareCapital@I2016=2"));
		assertTrue(sum, sum.contains("Validate:FAILED"));
		assertTrue(sum, sum.contains(") Calculation inconsistency in http://www.icai.org/xbrl/taxonomy/role/in-gaap/BalanceSheet: EquityAndLiabilities is 90000000"));
		assertTrue(sum, sum.contains("Inconsistent duplicate facts: ShareCapital is reported in context I2016 with the values [1, 2]"));
		// Once validation fails no prescrutiny step is logged, yet the PDF is still generated.
		assertFalse(sum, sum.contains("Prescrutiny"));
		assertTrue(sum, sum.contains("GeneratePDF:SUCCESS"));

		// I2017 has children with neither EquityAndLiabilities nor ShareholdersFunds, I2016 has
		// only the parent, and I2015 has a lone child.
		String relations = process("relations", cni("2016", COMPANY + "ShareCapital@I2017=5;ReservesAndSurplus@I2017=2;CurrentLiabilities@I2017=1;"
				+ "CurrentLiabilities@I2015=1;EquityAndLiabilities@I2016=5"));
		assertTrue(relations, relations.contains("1) Children [CurrentLiabilities] of EquityAndLiabilities are reported in context I2017 without their parent"));
		assertTrue(relations, relations.contains("2) EquityAndLiabilities is reported in context I2016 without any of its children [CurrentLiabilities, ShareholdersFunds]"));
		// Only CurrentLiabilities is named, and no third entry appears, so the other I2017
		// children and the I2015 fact raise no message.
		assertFalse(relations, relations.contains("3)"));

		String notNumeric = process("notNumeric", cni("2016", COMPANY + "ShareCapital@I2017=abc;ReservesAndSurplus@I2017=2"));
		assertTrue(notNumeric, notNumeric.contains("1) cvc-datatype-valid.1.2.1: 'abc' is not a valid value for 'decimal'."));
		assertFalse(notNumeric, notNumeric.contains("Children"));
	}

	@Test
	public void textBlockWarningsAloneLetValidationPass() throws Exception {
		// The value has no "$" and its context is D2017, so the text block is written without a
		// unit.
		String log = process("warnings", cni("2016", COMPANY + "ContentOfReport@D2017=Profit and Loss;"
				+ "DisclosureOfNotesOnFinancialStatementsExplanatoryTextBlock@D2017=<![CDATA[<p>Unclosed]]>"));
		assertTrue(log, log.startsWith("ProcessFileInstance:SUCCESS:Sample Software Private Limited - Profit and Loss : MCA21 XBRL Validation Tool"));
		assertTrue(log, log.contains("Validate:SUCCESS:The Profit and Loss  document of Sample Software Private Limited"));
		assertTrue(log, log.contains("1) [Warning] Notes on financial statements [Text block] (DisclosureOfNotesOnFinancialStatementsExplanatoryTextBlock) in context D2017 is not well-formed XHTML"));
		assertTrue(log, log.contains("NOTE: In case warning messages are displayed"));
		assertTrue(log, log.contains("Prescrutiny:FAILED"));
		// No share capital is reported, so the check compares null against the registered amount.
		assertTrue(log, log.contains("1) Share capital null is not the registered share capital 50000000 of U72200KA2010PLC054321"));
	}

	@Test
	public void businessRulesNeedTheCompanyNameAndTheCurrentPeriods() throws Exception {
		// The lazy regex removes every D context, leaving only the instant contexts and no company
		// name.
		String log = process("rules", cni("2016", "ShareCapital@I2017=5").replaceAll("<xbrli:context id='D.*?</xbrli:context>", ""));
		assertTrue(log, log.startsWith("ProcessFileInstance:SUCCESS:MCA21 XBRL Validation Tool\r\nOpenDocument:SUCCESS\r\nValidate:FAILED"));
		assertTrue(log, log.contains(") Name of company (NameOfCompany) is not reported"));
		assertTrue(log, log.contains(") The instance document needs an instant and a duration context for the current period"));
	}

	@Test
	public void instancesThatCannotBeOpenedStopAtTheirError() throws Exception {
		// Sends a request with an empty path before the next instance.
		request("XIDP=");
		assertEquals("ProcessFileInstance:SUCCESS:null - MCA21 XBRL Validation Tool\r\n"
				+ "ERROR:OpenDocument:1:Either Instance document is not for C&I Taxonomy 2016 or xlink:href attribute in 'schemaRef' is wrong\r\n",
				process("other", cni("2012", COMPANY)));
		// Unparseable content logs only the error line, with no ProcessFileInstance line before
		// it.
		assertEquals("ERROR:OpenDocument:1:Content is not allowed in prolog.\r\n", process("text", "not XML"));
	}

	@Test
	public void prescrutinyReportsUnregisteredCompaniesAndAnUnreachableService() throws Exception {
		// Only the CIN fact changes. The entity identifiers in the contexts keep the registered
		// number.
		String unregistered = process("unregistered", cni("2016", COMPANY.replace("U72200KA2010PLC054321", "U08270UO3060KSH406186") + BALANCE_SHEET));
		assertTrue(unregistered, unregistered.contains("Prescrutiny:FAILED"));
		assertTrue(unregistered, unregistered.contains("1) Corporate identity number U08270UO3060KSH406186 is not registered"));
		// Port 1 gives an unreachable service. The URL is restored before the assertion, so later
		// tests reach the service even if it fails.
		System.setProperty("prescrutiny.url", "http://localhost:1/prescrutiny");
		String down = process("down", cni("2016", COMPANY + BALANCE_SHEET));
		System.setProperty("prescrutiny.url", serviceUrl);
		assertTrue(down, down.contains("ERROR:Prescrutiny:1:Issue in net connectivity. Please check your connection.\r\nGeneratePDF:SUCCESS"));
	}
}
