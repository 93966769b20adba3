/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): its
 * repackaged Xerces document builder factory, handing on to xercesImpl's own.
 */
package com.tcs.xbrl.org.apache.xerces.jaxp;

public class DocumentBuilderFactoryImpl extends org.apache.xerces.jaxp.DocumentBuilderFactoryImpl {
}
