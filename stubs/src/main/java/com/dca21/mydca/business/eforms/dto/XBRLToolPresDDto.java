/*
 * Stand-in for the old SOAP pre-scrutiny request (com.dca21 is not served by any registry); only
 * MainFrame's disabled SOAP branch names it.
 */
package com.dca21.mydca.business.eforms.dto;

public class XBRLToolPresDDto {

	private String strSerialisedObject;

	public void setStrSerialisedObject(String strSerialisedObject) {
		this.strSerialisedObject = strSerialisedObject;
	}
}
