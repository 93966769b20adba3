/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): keeps
 * the labels of each element by language.
 */
package com.tcs.xbrl.presentation;

import com.tcs.xbrl.LinkElementProcessor;

import java.util.HashMap;
import java.util.Locale;

import org.w3c.dom.Element;

public class LabelLinkSpecificProcessor implements LinkElementProcessor {

	private HashMap<String, HashMap<String, String>> labels = new HashMap<String, HashMap<String, String>>();

	public void processArc(String role, Element arc, String from, String to, Element resource) {
		if (resource == null) {
			return;
		}
		if (!labels.containsKey(from)) {
			labels.put(from, new HashMap<String, String>());
		}
		labels.get(from).put(resource.getAttributeNS("http://www.w3.org/XML/1998/namespace", "lang"), resource.getTextContent().trim());
	}

	/** The label in the locale's language, else the English one, else null. */
	public String getLabel(String id, Locale locale) {
		HashMap<String, String> byLanguage = labels.get(id);
		if (byLanguage == null) {
			return null;
		}
		String label = byLanguage.get(locale.getLanguage());
		return label != null ? label : byLanguage.get("en");
	}
}
