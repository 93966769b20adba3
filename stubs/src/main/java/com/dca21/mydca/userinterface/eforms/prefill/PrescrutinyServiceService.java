/*
 * Stand-in for the old SOAP pre-scrutiny service (com.dca21 is not served by any registry); only
 * MainFrame's disabled SOAP branch names it.
 */
package com.dca21.mydca.userinterface.eforms.prefill;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

public class PrescrutinyServiceService extends Service {

	public PrescrutinyServiceService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public PrescrutinyService getPrescrutinyService() {
		return getPort(new QName(getServiceName().getNamespaceURI(), "PrescrutinyService"), PrescrutinyService.class);
	}
}
