/*
 * Describes the four taxonomy codes the tool loads and turns the chosen one into a TaxonomyDto for
 * BusinessValidator. getIndustryTypeFromUser stores the code and setDtoInValidator reads it, so
 * they must be called in that order. setDtoInValidator builds three maps: remote location to
 * shipped location, namespace to remote location, and remote location to SHA-512. The chosen
 * taxonomy contributes its folder, entry schema and digests, and the four base schemas are added
 * for every code.
 */
package in.gov.welrono.business;

import java.util.HashMap;

/**
 * Knows each taxonomy the tool loads: its entry point, the shipped files that its remote
 * locations map to, and the SHA-512 of each shipped file, so that a changed file is refused.
 */
public class TaxonomyDifferentiator {

	/** code -> remote folder, shipped folder, entry schema, namespace */
	private static final HashMap<String, String[]> TAXONOMIES = new HashMap<String, String[]>();

	/** namespace, remote location, shipped file and SHA-512 of each XBRL base schema */
	private static final String[][] BASE_SCHEMAS = {
			{ "http://www.xbrl.org/2003/instance", "http://www.xbrl.org/2003/xbrl-instance-2003-12-31.xsd", "/taxonomy/base/xbrl-instance-2003-12-31.xsd",
					"0c6c03ac9deff33046fbd638bdfc9058bf9222bce4dd9387ef813fb11f54f237d67ef754283433fc025fea6ae93132a9c441f7ebfa18fc80f28b059bc7ce9b4d" },
			{ "http://www.xbrl.org/2003/linkbase", "http://www.xbrl.org/2003/xbrl-linkbase-2003-12-31.xsd", "/taxonomy/base/xbrl-linkbase-2003-12-31.xsd",
					"d5ce305552a677d2b1e08d5c600c9c6cf91099b42ab05c76cfdc8402f6e35f4ed69bf5a310c4541f4ef2f31b5853c1bccfe35e0cda9fba2c6d647c1c8882dc2d" },
			{ "http://xbrl.org/2005/xbrldt", "http://www.xbrl.org/2005/xbrldt-2005.xsd", "/taxonomy/base/xbrldt-2005.xsd",
					"ec3fe49c63d42a9cf3b3ffa3631d3dfb9f8c932e3237c158430c84810714615b23c1e4e2cfff4a2707d25f195b10c854df10d904078ca8d1b8a772cd0fa30f61" },
			{ "http://www.xbrl.org/dtr/type/non-numeric", "http://www.xbrl.org/dtr/type/nonNumeric-2009-12-16.xsd", "/taxonomy/base/nonNumeric-2009-12-16.xsd",
					"f208ee5af84d8701917588bfed492e6657cc98db1bc4741cdf422327d81317363739a499ec79a3d0870bc5959d2ffd854d8c6321cd7700d9cfc753a3eedcc4a4" } };

	/** shipped file and its SHA-512, as TestHashClass.calculateSHA512 gives it */
	private static final String[][] DIGESTS = {
			{ "/taxonomy/cni/in-gaap-cni-cal.xml",
					"60ce1a7b3477e4dcd89edb64262a82045c480515308667ddec3b9bdfbd8da72c3a8f429b53c90ab9849abe4d6f0858f54bbededf624453b14ad4825dbd9ceee0" },
			{ "/taxonomy/cni/in-gaap-cni-def.xml",
					"87dcac7b425439b247a75c23ed877ef072663259e3421d9b43ada2a32327981d7c4ebb61f9216fbc2372a3b751985f115e5676a2db725b89e0497656808c6a4f" },
			{ "/taxonomy/cni/in-gaap-cni-lab.xml",
					"75d55c04a0c60834f0b57db23422b3b07affa57c98ca1f1d305a82d5c0ff080fc07b92a913e864ec5aa2073f8c8b0ebf9fa89dc49faa533d6a7be4b3e3d3e583" },
			{ "/taxonomy/cni/in-gaap-cni-pre.xml",
					"9aed8c4872f72d4ed48d1c9e9cb982c679e23f23f6656b09eb8e9b57dd32706106149edfee7b7510a5d62d4b51751207f39616e669c80d1bc852d7c03c09709e" },
			{ "/taxonomy/cni/in-gaap-cni.xsd",
					"3bf90b6ea303c97ee2e08b733c2a862e2e7e4646d471c3ab1b6aa49c02e79418dbc8f1562aec58756958233a27863c4118c43301e233561b1a5a8f5ae5eab21d" },
			{ "/taxonomy/indas/ind-as-cal.xml",
					"ca39bb425119dadca56a6052cf8e929a1b289ae31f9e2018caf2b54db85a08fa17fd97c6f9789f8aa34ee077d9957292b214fbc11f880f6ccd13d3b1975feba4" },
			{ "/taxonomy/indas/ind-as-lab.xml",
					"6a24a461a6064c2a5fcf8a70302bec0835017e6605f54ca68384556200c699807b72123f4bdbbbff633d6d4db45a5c44c0fdd796198f326c721b05e137918d9e" },
			{ "/taxonomy/indas/ind-as-pre.xml",
					"6115888df7915237d6d3e6a396adf11afc9d79707235bf3f8dd916b4ca4bc2ef7d2b94e202f6a38205986b26089dda5e4337f55b1c4511749e1866f9b285f4f1" },
			{ "/taxonomy/indas/ind-as.xsd",
					"1f0f5fe87a1086e4ae676b15292662ba01010f648fd57c7e3533cacaf3385a1d591cd6a1a8b90a9f9b2a1d97a11975d704041330113bf529bed5e11f8dba5710" } };

	/**
	 * Null until getIndustryTypeFromUser runs; a null or unknown code makes setDtoInValidator hand
	 * over a null DTO.
	 */
	private static String industryType;

	static {
		// The three CNI codes share the shipped folder, entry schema and namespace and differ only
		// in their remote folder, so they all resolve to the same shipped files.
		TAXONOMIES.put("CNI2012", new String[] { "http://www.icai.org/xbrl/taxonomy/2012-03-31/", "/taxonomy/cni/", "in-gaap-cni.xsd", "http://www.icai.org/xbrl/taxonomy/in-gaap-cni" });
		TAXONOMIES.put("CNI2015", new String[] { "http://www.icai.org/xbrl/taxonomy/2015-03-31/", "/taxonomy/cni/", "in-gaap-cni.xsd", "http://www.icai.org/xbrl/taxonomy/in-gaap-cni" });
		TAXONOMIES.put("CNI2016", new String[] { "http://www.icai.org/xbrl/taxonomy/2016-03-31/", "/taxonomy/cni/", "in-gaap-cni.xsd", "http://www.icai.org/xbrl/taxonomy/in-gaap-cni" });
		TAXONOMIES.put("INDAS2017", new String[] { "http://www.icai.org/xbrl/taxonomy/2017-03-31/", "/taxonomy/indas/", "ind-as.xsd", "http://www.icai.org/xbrl/taxonomy/2017-03-31/ind-as" });
	}

	/** Records the taxonomy code the user chose. */
	public static void getIndustryTypeFromUser(String code) {
		industryType = code;
	}

	/** Hands the chosen taxonomy's locations to BusinessValidator; none for an unknown code. */
	public static void setDtoInValidator() {
		String[] taxonomy = TAXONOMIES.get(industryType);
		TaxonomyDto dto = null;
		if (taxonomy != null) {
			HashMap<String, String> uriMap = new HashMap<String, String>();
			HashMap<String, String> namespaceUriMap = new HashMap<String, String>();
			HashMap<String, String> keyForTaxonomyStringMap = new HashMap<String, String>();
			// This maps the whole remote folder to the shipped folder, so every file under it
			// resolves by its relative name.
			uriMap.put(taxonomy[0], taxonomy[1]);
			// The taxonomy namespace resolves to the remote entry schema, for example CNI2012 to
			// its remote folder followed by "in-gaap-cni.xsd".
			namespaceUriMap.put(taxonomy[3], taxonomy[0] + taxonomy[2]);
			for (String[] schema : BASE_SCHEMAS) {
				namespaceUriMap.put(schema[0], schema[1]);
				uriMap.put(schema[1], schema[2]);
				keyForTaxonomyStringMap.put(schema[1], schema[3]);
			}
			for (String[] digest : DIGESTS) {
				// The prefix test keeps only the digests of the chosen shipped folder, which gives
				// five files for the CNI codes and four for INDAS2017. Each digest is re-keyed by
				// its remote location: "/taxonomy/cni/in-gaap-cni-cal.xml" becomes the remote
				// folder plus "in-gaap-cni-cal.xml".
				if (digest[0].startsWith(taxonomy[1])) {
					keyForTaxonomyStringMap.put(taxonomy[0] + digest[0].substring(taxonomy[1].length()), digest[1]);
				}
			}
			dto = new TaxonomyDto(taxonomy[0] + taxonomy[2], uriMap, namespaceUriMap, keyForTaxonomyStringMap);
		}
		// This also runs when the code is unknown and then replaces any earlier DTO with null.
		BusinessValidator.setTaxonomyDto(dto);
	}
}
