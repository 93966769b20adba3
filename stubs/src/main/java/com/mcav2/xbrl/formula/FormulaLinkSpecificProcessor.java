/*
 * Plain stand-in for an XBRL formula engine, which no registry serves and which would outgrow its
 * one caller: there are no formula linkbases to process.
 */
package com.mcav2.xbrl.formula;

public class FormulaLinkSpecificProcessor {

	public void processLinkbase() {
	}
}
