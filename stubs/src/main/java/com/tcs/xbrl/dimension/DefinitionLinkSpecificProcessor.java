/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): the
 * dimensional relations of the definition linkbase.
 */
package com.tcs.xbrl.dimension;

import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.LinkElementProcessor;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

public class DefinitionLinkSpecificProcessor implements LinkElementProcessor {

	private static final String DIM = "http://xbrl.org/int/dim/arcrole/";

	/** role -> item name -> axis name -> default member name */
	public HashMap<String, HashMap<String, HashMap<String, String>>> itemAxisDefaultMember = new HashMap<String, HashMap<String, HashMap<String, String>>>();

	private LinkBaseModel model;
	/** role -> arcrole -> from id -> to ids */
	private HashMap<String, HashMap<String, HashMap<String, ArrayList<String>>>> arcs = new HashMap<String, HashMap<String, HashMap<String, ArrayList<String>>>>();
	private HashMap<String, String> defaults = new HashMap<String, String>();
	private HashMap<String, String> itemHyperCubeMap;
	private HashMap<String, ArrayList<String>> tableAxisFreezedMap;

	public void setLinkBaseModel(LinkBaseModel model) {
		this.model = model;
	}

	public void processArc(String role, Element arc, String from, String to, Element resource) {
		String arcrole = arc.getAttributeNS("http://www.w3.org/1999/xlink", "arcrole");
		if (arcrole.equals(DIM + "dimension-default")) {
			defaults.put(from, to);
		}
		if (!arcs.containsKey(role)) {
			arcs.put(role, new HashMap<String, HashMap<String, ArrayList<String>>>());
		}
		if (!arcs.get(role).containsKey(arcrole)) {
			arcs.get(role).put(arcrole, new HashMap<String, ArrayList<String>>());
		}
		if (!arcs.get(role).get(arcrole).containsKey(from)) {
			arcs.get(role).get(arcrole).put(from, new ArrayList<String>());
		}
		arcs.get(role).get(arcrole).get(from).add(to);
		itemHyperCubeMap = null;
	}

	/** Item id -> hypercube id, for the items joined to a hypercube and their domain members. */
	public HashMap<String, String> getItemHyperCubeMap() {
		join();
		return itemHyperCubeMap;
	}

	/** Hypercube name -> the names of its axes. */
	public HashMap<String, ArrayList<String>> getTableAxisFreezedMap() {
		join();
		return tableAxisFreezedMap;
	}

	private void join() {
		if (itemHyperCubeMap != null) {
			return;
		}
		itemHyperCubeMap = new HashMap<String, String>();
		tableAxisFreezedMap = new HashMap<String, ArrayList<String>>();
		itemAxisDefaultMember.clear();
		for (String role : arcs.keySet()) {
			HashMap<String, ArrayList<String>> all = to(role, "all");
			for (String item : all.keySet()) {
				for (String hypercube : all.get(item)) {
					ArrayList<String> axes = to(role, "hypercube-dimension").get(hypercube);
					if (axes == null) {
						axes = new ArrayList<String>();
					}
					ArrayList<String> axisNames = new ArrayList<String>();
					for (String axis : axes) {
						axisNames.add(name(axis));
					}
					tableAxisFreezedMap.put(name(hypercube), axisNames);
					ArrayList<String> members = new ArrayList<String>();
					members.add(item);
					for (int i = 0; i < members.size(); i++) {
						ArrayList<String> below = to(role, "domain-member").get(members.get(i));
						if (below != null) {
							members.addAll(below);
						}
						itemHyperCubeMap.put(members.get(i), hypercube);
						for (String axis : axes) {
							if (defaults.containsKey(axis)) {
								if (!itemAxisDefaultMember.containsKey(role)) {
									itemAxisDefaultMember.put(role, new HashMap<String, HashMap<String, String>>());
								}
								if (!itemAxisDefaultMember.get(role).containsKey(name(members.get(i)))) {
									itemAxisDefaultMember.get(role).put(name(members.get(i)), new HashMap<String, String>());
								}
								itemAxisDefaultMember.get(role).get(name(members.get(i))).put(name(axis), name(defaults.get(axis)));
							}
						}
					}
				}
			}
		}
	}

	private HashMap<String, ArrayList<String>> to(String role, String arcrole) {
		HashMap<String, ArrayList<String>> map = arcs.get(role).get(DIM + arcrole);
		return map != null ? map : new HashMap<String, ArrayList<String>>();
	}

	private String name(String id) {
		return model.getElemUIDDeclMap().get(id).fName;
	}
}
