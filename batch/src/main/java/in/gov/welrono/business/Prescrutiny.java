/*
 * Gathers what the pre-scrutiny request carries. prepareDataFilesForWebService must run first,
 * because getValues starts from a copy of requestData, so without that call TypeOfTaxonomy and
 * ToolVersion stay unset. getValues then adds the latest value of each name in FACTS and the list
 * of context ids. The two public getters give that one map either as a request DTO or as map text.
 */
package in.gov.welrono.business;

import com.dca21.prescrutiny.dto.XBRLRequestDTO;
import com.tcs.xbrl.LinkBaseModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Gathers what the pre-scrutiny service checks: the key facts of the business object, in their
 * latest period, with the taxonomy and this tool's version.
 */
public class Prescrutiny {

	public static final String TOOL_VERSION = "1.0";

	private static final String[] FACTS = { "ShareCapital", "ContentOfReport", "ProductOrServiceCategoryITC4DigitCode",
			"HighestTurnoverContributingProductOrServiceITC8DigitCode", "CINOfShareholder", "CorporateIdentityNumber",
			"CertificateOfPracticeNumberOfSecretarialAuditor", "FirstNameOfDirectorBS" };

	/**
	 * Starts empty, so a request built before prepareDataFilesForWebService gets null for the
	 * taxonomy and the tool version.
	 */
	private static HashMap<String, String> requestData = new HashMap<String, String>();

	/** The values sent with every request: the taxonomy and the tool version. */
	public static void prepareDataFilesForWebService() {
		requestData = new HashMap<String, String>();
		requestData.put("TypeOfTaxonomy", LinkBaseModel.selectedTaxonomyCore);
		requestData.put("ToolVersion", TOOL_VERSION);
	}

	public static XBRLRequestDTO getBaseBusinessForPrescrutiny(BaseBusinessObject obj) {
		HashMap<String, String> values = getValues(obj);
		XBRLRequestDTO request = new XBRLRequestDTO();
		request.setShareCapital(values.get("ShareCapital"));
		request.setToolVersion(values.get("ToolVersion"));
		request.setContextIDs(values.get("ContextIDs"));
		request.setContentOfReport(values.get("ContentOfReport"));
		request.setTaxoType(values.get("TypeOfTaxonomy"));
		request.setProductServiceCodeITC4Digit(values.get("ProductOrServiceCategoryITC4DigitCode"));
		request.setProductServiceCodeITC8Digit(values.get("HighestTurnoverContributingProductOrServiceITC8DigitCode"));
		request.setCinShareholder(values.get("CINOfShareholder"));
		request.setCinCompany(values.get("CorporateIdentityNumber"));
		request.setCopSecAud(values.get("CertificateOfPracticeNumberOfSecretarialAuditor"));
		request.setNameDirFirstBS(values.get("FirstNameOfDirectorBS"));
		return request;
	}

	/** The same values as text, for the old SOAP service. */
	public static String getDtoForWebService(BaseBusinessObject obj) {
		return getValues(obj).toString();
	}

	private static HashMap<String, String> getValues(BaseBusinessObject obj) {
		// Copying keeps the fact values and context ids out of requestData, so each call starts
		// from the same base values.
		HashMap<String, String> values = new HashMap<String, String>(requestData);
		for (String name : FACTS) {
			XBRLItemModel latest = null;
			// A name with no facts loops over an empty list and leaves no key, so the matching DTO
			// setter receives null.
			for (XBRLItemModel item : obj.getItems().containsKey(name) ? obj.getItems().get(name) : new ArrayList<XBRLItemModel>()) {
				// End dates are compared as strings, and only a strictly later end replaces the
				// current pick, so among facts with equal ends the first listed wins.
				if (latest == null || item.getContextModel().getEndDate().compareTo(latest.getContextModel().getEndDate()) > 0) {
					latest = item;
				}
			}
			if (latest != null) {
				values.put(name, latest.getElementValue());
			}
		}
		StringBuilder contextIDs = new StringBuilder();
		for (int i = 0; i < obj.getContexts().size(); i++) {
			// Contexts c1 and c2 give "c1,c2"; no contexts give an empty string.
			contextIDs.append(i > 0 ? "," : "").append(obj.getContexts().get(i).getId());
		}
		values.put("ContextIDs", contextIDs.toString());
		return values;
	}
}
