/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): keeps
 * the taxonomy the batch program was started for.
 */
package com.tcs.xbrl.light;

public class TaxonomyIntegrationLight {

	private static String selectedTaxonomyType;

	public static void setSelectedTaxonomyType(String type) {
		selectedTaxonomyType = type;
	}
}
