/*
 * Stand-in for the old SOAP pre-scrutiny response (com.dca21 is not served by any registry); only
 * MainFrame's disabled SOAP branch names it.
 */
package com.dca21.mydca.business.eforms.dto;

public class PresErrDDto {

	private String error;
	private int isPrescrErr;

	public String getError() {
		return error;
	}

	public int getIsPrescrErr() {
		return isPrescrErr;
	}
}
