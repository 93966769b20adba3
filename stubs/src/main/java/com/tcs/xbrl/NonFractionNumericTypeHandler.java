/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): reads
 * the value of a numeric fact.
 */
package com.tcs.xbrl;

import java.math.BigDecimal;

public class NonFractionNumericTypeHandler {

	/** Null when the text is not a number. */
	public BigDecimal parse(String text) {
		try {
			return new BigDecimal(text.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
