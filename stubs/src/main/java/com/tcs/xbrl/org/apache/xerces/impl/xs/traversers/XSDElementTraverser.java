/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): the
 * substitution-group test of its repackaged Xerces element traverser.
 */
package com.tcs.xbrl.org.apache.xerces.impl.xs.traversers;

import javax.xml.namespace.QName;

import org.apache.xerces.impl.xs.XSElementDecl;

public class XSDElementTraverser {

	/** Walks the chain of substitution-group heads above decl. */
	public static boolean isInSubstitutionGroup(XSElementDecl decl, QName head) {
		for (XSElementDecl d = decl.fSubGroup; d != null; d = d.fSubGroup) {
			if (head.equals(new QName(d.fTargetNamespace, d.fName))) {
				return true;
			}
		}
		return false;
	}
}
