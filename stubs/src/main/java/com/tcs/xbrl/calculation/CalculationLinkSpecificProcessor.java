/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): the
 * calculation relations and the checks run on each instance.
 */
package com.tcs.xbrl.calculation;

import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.LinkElementProcessor;
import com.tcs.xbrl.NonFractionNumericTypeHandler;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.dimension.DefinitionLinkSpecificProcessor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.TreeSet;

import org.w3c.dom.Element;

public class CalculationLinkSpecificProcessor implements LinkElementProcessor {

	private HashMap<String, SummationItemRoleHandler> roleHandlers = new HashMap<String, SummationItemRoleHandler>();
	private boolean checkTransientCalculationLink;
	private boolean errorOnDuplicate;
	private DefinitionLinkSpecificProcessor defProcessor;

	public void setRoleHandler(String arcrole, SummationItemRoleHandler handler) {
		roleHandlers.put(arcrole, handler);
	}

	/** Also report children without their parent, and a parent without any of its children. */
	public void setCheckTransientCalculationLink(boolean checkTransientCalculationLink) {
		this.checkTransientCalculationLink = checkTransientCalculationLink;
	}

	public void setErrorOnDuplicate(boolean errorOnDuplicate) {
		this.errorOnDuplicate = errorOnDuplicate;
	}

	public void setDefProcessor(DefinitionLinkSpecificProcessor defProcessor) {
		this.defProcessor = defProcessor;
	}

	public void processArc(String role, Element arc, String from, String to, Element resource) {
		SummationItemRoleHandler handler = roleHandlers.get(arc.getAttributeNS("http://www.w3.org/1999/xlink", "arcrole"));
		if (handler != null && to != null) {
			handler.addRelation(role, from, to, new BigDecimal(arc.getAttribute("weight")));
		}
	}

	/** Checks the facts the model has read, per role and context. */
	public ArrayList<Object> check(LinkBaseModel model) {
		ArrayList<Object> errors = new ArrayList<Object>();
		HashMap<String, String> names = new HashMap<String, String>();
		for (String id : model.getElemUIDDeclMap().keySet()) {
			names.put(id, model.getElemUIDDeclMap().get(id).fName);
		}
		LinkedHashMap<String, HashMap<String, ArrayList<String>>> values = new LinkedHashMap<String, HashMap<String, ArrayList<String>>>();
		for (Element fact : model.getFacts()) {
			String context = fact.getAttribute("contextRef");
			if (!values.containsKey(context)) {
				values.put(context, new HashMap<String, ArrayList<String>>());
			}
			if (!values.get(context).containsKey(fact.getLocalName())) {
				values.get(context).put(fact.getLocalName(), new ArrayList<String>());
			}
			values.get(context).get(fact.getLocalName()).add(fact.getTextContent().trim());
		}
		if (errorOnDuplicate) {
			for (String context : values.keySet()) {
				for (String name : values.get(context).keySet()) {
					if (new HashSet<String>(values.get(context).get(name)).size() > 1) {
						errors.add("Inconsistent duplicate facts: " + name + " is reported in context " + context
								+ " with the values " + values.get(context).get(name));
					}
				}
			}
		}
		NonFractionNumericTypeHandler numbers = model.getTypeHandler(LinkBaseModel.XBRLI, "monetary");
		for (SummationItemRoleHandler handler : roleHandlers.values()) {
			for (String role : handler.getRelations().keySet()) {
				LinkedHashMap<String, LinkedHashMap<String, BigDecimal>> parents = handler.getRelations().get(role);
				for (String parentId : parents.keySet()) {
					String parent = names.get(parentId);
					for (String contextId : values.keySet()) {
						ContextModel context = model.getContexts().get(contextId);
						BigDecimal total = number(numbers, values.get(contextId).get(parent));
						BigDecimal sum = BigDecimal.ZERO;
						TreeSet<String> reported = new TreeSet<String>();
						TreeSet<String> children = new TreeSet<String>();
						for (String childId : parents.get(parentId).keySet()) {
							String child = names.get(childId);
							children.add(child);
							BigDecimal value = number(numbers, values.get(contextId).get(child));
							if (value != null) {
								reported.add(child);
								sum = sum.add(value.multiply(parents.get(parentId).get(childId)));
							}
						}
						if (total != null && !reported.isEmpty() && total.compareTo(sum) != 0) {
							errors.add(new CalculationErrorMessage(role, parent, reported, context, false, false,
									"Calculation inconsistency in " + role + ": " + parent + " is " + total
											+ " but the weighted sum of its children " + reported + " is " + sum + " in context " + contextId));
						} else if (checkTransientCalculationLink && total == null && !reported.isEmpty()) {
							errors.add(new CalculationErrorMessage(role, parent, reported, context, true, false,
									"Children " + reported + " of " + parent + " are reported in context " + contextId
											+ " without their parent (" + role + ")"));
						} else if (checkTransientCalculationLink && total != null && reported.isEmpty()) {
							errors.add(new CalculationErrorMessage(role, parent, children, context, false, true,
									parent + " is reported in context " + contextId + " without any of its children "
											+ children + " (" + role + ")"));
						}
					}
				}
			}
		}
		return errors;
	}

	private static BigDecimal number(NonFractionNumericTypeHandler numbers, ArrayList<String> texts) {
		return texts == null ? null : numbers.parse(texts.get(0));
	}
}
