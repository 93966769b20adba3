/*
 * Stand-in for the pre-scrutiny service's response (com.dca21 is not served by any registry): the
 * error lines it answered, none meaning success.
 */
package com.dca21.prescrutiny.dto;

import java.util.ArrayList;

public class XBRLResponseDTO {

	private ArrayList<Object> errors;

	public XBRLResponseDTO(ArrayList<Object> errors) {
		this.errors = errors;
	}

	public ArrayList<Object> getErrors() {
		return errors;
	}
}
