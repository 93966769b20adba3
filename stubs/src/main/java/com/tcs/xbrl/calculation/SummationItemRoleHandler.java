/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): the
 * summation-item relations and their weights.
 */
package com.tcs.xbrl.calculation;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class SummationItemRoleHandler {

	/** role -> parent id -> child id -> weight */
	private HashMap<String, LinkedHashMap<String, LinkedHashMap<String, BigDecimal>>> relations = new HashMap<String, LinkedHashMap<String, LinkedHashMap<String, BigDecimal>>>();

	public void addRelation(String role, String parent, String child, BigDecimal weight) {
		if (!relations.containsKey(role)) {
			relations.put(role, new LinkedHashMap<String, LinkedHashMap<String, BigDecimal>>());
		}
		if (!relations.get(role).containsKey(parent)) {
			relations.get(role).put(parent, new LinkedHashMap<String, BigDecimal>());
		}
		relations.get(role).get(parent).put(child, weight);
	}

	public HashMap<String, LinkedHashMap<String, LinkedHashMap<String, BigDecimal>>> getRelations() {
		return relations;
	}
}
