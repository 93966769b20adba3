/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): its
 * repackaged Xerces element declaration, handing on to xercesImpl's own.
 */
package com.tcs.xbrl.org.apache.xerces.impl.xs;

import javax.xml.namespace.QName;

public class XSElementDecl extends org.apache.xerces.impl.xs.XSElementDecl {

	/** The head named by the substitutionGroup attribute, until LinkBaseModel links fSubGroup. */
	public QName substitutionGroup;

	public XSElementDecl(String name, String targetNamespace, boolean isAbstract, QName substitutionGroup) {
		fName = name;
		fTargetNamespace = targetNamespace;
		this.substitutionGroup = substitutionGroup;
		setIsGlobal();
		if (isAbstract) {
			setIsAbstract();
		}
	}
}
