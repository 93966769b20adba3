/*
 * Builds an XBRLRequestDTO from a map of field names to values and sends it with
 * XBRLResponseProcessor.callService, then prints procError. main passes an empty map, so the
 * request carries no fields set by populateDto.
 */
package in.gov.welrono.gui;

import com.dca21.prescrutiny.XBRLResponseProcessor;
import com.dca21.prescrutiny.dto.XBRLRequestDTO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class TestPresc {
	public static String getValue = null;

	public static void main(String[] args) {
		// The map is empty, so populateDto's loop body never runs.
		HashMap<String, String> responseList = new HashMap<String, String>();
		System.out.println("HMAP-"+responseList);
		XBRLResponseProcessor.callService(populateDto(responseList));
		System.out.println("Prescr error-"+XBRLResponseProcessor.procError);
		
	}

	/**
	 * Copies values for the known keys into a fresh DTO. A null map returns an empty DTO, and
	 * unknown keys are ignored.
	 */
	public static XBRLRequestDTO populateDto(HashMap<String, String> hmap) {
		XBRLRequestDTO reqdto = new XBRLRequestDTO();
		Iterator it;
		String key = null;
		if (hmap != null) {
			Set s = hmap.keySet();
			it = s.iterator();
			while (it.hasNext()) {
				key = (String) it.next();
				if (key.equals("ShareCapital")) {
					reqdto.setShareCapital(hmap.get("ShareCapital"));
				}
				if (key.equals("ToolVersion")) {
					reqdto.setToolVersion(hmap.get("ToolVersion"));
				}
				if (key.equals("ContextIDs")) {
					reqdto.setContextIDs(hmap.get("ContextIDs"));
				}
				if (key.equals("ContentOfReport")) {
					reqdto.setContentOfReport(hmap.get("ContentOfReport"));
				}
				// These if statements have empty bodies, so the four setters below run on every
				// iteration for any key. Each reads its own fixed key and gets null when that key
				// is absent.
				if (key.equals("TypeOfTaxonomy"))
					;

				reqdto.setTaxoType(hmap.get("TypeOfTaxonomy"));

				if (key.equals("ProductOrServiceCategoryITC4DigitCode"))
					;

				reqdto.setProductServiceCodeITC4Digit(hmap
						.get("ProductOrServiceCategoryITC4DigitCode"));

				if (key.equals("HighestTurnoverContributingProductOrServiceITC8DigitCode"))
					;

				reqdto.setProductServiceCodeITC8Digit(hmap
						.get("HighestTurnoverContributingProductOrServiceITC8DigitCode"));

				if (key.equals("CINOfShareholder"))
					;

				reqdto.setCinShareholder(hmap.get("CINOfShareholder"));

				if (key.equals("CorporateIdentityNumber"))
					;

				reqdto.setCinCompany(hmap.get("CorporateIdentityNumber"));

				if (key.equals("CertificateOfPracticeNumberOfSecretarialAuditor")) {
					reqdto.setCopSecAud(hmap
							.get("CertificateOfPracticeNumberOfSecretarialAuditor"));
				}
				if (key.equals("FirstNameOfDirectorBS")) {
					reqdto.setNameDirFirstBS(hmap.get("FirstNameOfDirectorBS"));
				}

			}
			return reqdto;
		} else {
			return reqdto;
		}
	}
	

}
