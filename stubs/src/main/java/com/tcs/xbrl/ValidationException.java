/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): an
 * instance document that cannot be read.
 */
package com.tcs.xbrl;

public class ValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ValidationException(String message) {
		super(message);
	}
}
