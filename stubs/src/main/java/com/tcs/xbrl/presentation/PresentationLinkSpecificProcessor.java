/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): the
 * presentation relations of each role and the trees they make.
 */
package com.tcs.xbrl.presentation;

import com.tcs.xbrl.LinkElementProcessor;
import com.tcs.xbrl.ToDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.w3c.dom.Element;

public class PresentationLinkSpecificProcessor implements LinkElementProcessor {

	private static final String XLINK = "http://www.w3.org/1999/xlink";

	/** role -> arcrole -> from id -> targets */
	private HashMap<String, HashMap> linkToFromMaps = new HashMap<String, HashMap>();
	/** role -> root id -> tree, built from the parent-child relations on first use */
	private HashMap<String, HashMap> ptRoleNodes;
	private LabelLinkSpecificProcessor labelProcessor;
	private Locale locale = Locale.ENGLISH;

	@SuppressWarnings("unchecked")
	public void processArc(String role, Element arc, String from, String to, Element resource) {
		String arcrole = arc.getAttributeNS(XLINK, "arcrole");
		if (!linkToFromMaps.containsKey(role)) {
			linkToFromMaps.put(role, new HashMap<String, HashMap<String, ArrayList<ToDetails>>>());
		}
		HashMap<String, HashMap<String, ArrayList<ToDetails>>> byArcrole = linkToFromMaps.get(role);
		if (!byArcrole.containsKey(arcrole)) {
			byArcrole.put(arcrole, new HashMap<String, ArrayList<ToDetails>>());
		}
		if (!byArcrole.get(arcrole).containsKey(from)) {
			byArcrole.get(arcrole).put(from, new ArrayList<ToDetails>());
		}
		String order = arc.getAttribute("order");
		byArcrole.get(arcrole).get(from).add(new ToDetails(to, order.length() > 0 ? Double.parseDouble(order) : 1));
		ptRoleNodes = null;
	}

	public HashMap<String, HashMap> getLinkToFromMaps() {
		return linkToFromMaps;
	}

	@SuppressWarnings("unchecked")
	public HashMap<String, HashMap> getPtRoleNodes() {
		if (ptRoleNodes == null) {
			ptRoleNodes = new HashMap<String, HashMap>();
			for (String role : linkToFromMaps.keySet()) {
				HashMap<String, ArrayList<ToDetails>> fromTo = (HashMap<String, ArrayList<ToDetails>>) linkToFromMaps.get(role)
						.get("http://www.xbrl.org/2003/arcrole/parent-child");
				if (fromTo == null) {
					continue;
				}
				HashSet<String> targets = new HashSet<String>();
				for (ArrayList<ToDetails> list : fromTo.values()) {
					for (ToDetails details : list) {
						targets.add(details.to);
					}
				}
				HashMap<String, PresentationTreeNode> roots = new HashMap<String, PresentationTreeNode>();
				for (String from : fromTo.keySet()) {
					if (!targets.contains(from)) {
						roots.put(from, node(from, fromTo));
					}
				}
				ptRoleNodes.put(role, roots);
			}
		}
		return ptRoleNodes;
	}

	private PresentationTreeNode node(String id, HashMap<String, ArrayList<ToDetails>> fromTo) {
		PresentationTreeNode node = new PresentationTreeNode(id);
		if (fromTo.containsKey(id)) {
			ArrayList<ToDetails> list = new ArrayList<ToDetails>(fromTo.get(id));
			Collections.sort(list, new Comparator<ToDetails>() {
				public int compare(ToDetails a, ToDetails b) {
					return Double.compare(a.order, b.order);
				}
			});
			for (ToDetails details : list) {
				node.getChildren().add(node(details.to, fromTo));
			}
		}
		return node;
	}

	public void setLabelProcessor(LabelLinkSpecificProcessor labelProcessor) {
		this.labelProcessor = labelProcessor;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/** The label of an element in the chosen language. */
	public String getLabel(String id) {
		return labelProcessor.getLabel(id, locale);
	}
}
