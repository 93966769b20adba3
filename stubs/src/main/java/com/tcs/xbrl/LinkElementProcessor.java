/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): a
 * processor that LinkBaseModel hands each arc of its namespace and local name to.
 */
package com.tcs.xbrl;

import org.w3c.dom.Element;

public interface LinkElementProcessor {

	/**
	 * from and to are element ids; to is null when the arc ends at a resource, which is then
	 * handed over as it stands.
	 */
	void processArc(String role, Element arc, String from, String to, Element resource);
}
