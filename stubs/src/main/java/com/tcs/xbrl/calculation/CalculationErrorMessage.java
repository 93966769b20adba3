/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): one
 * finding of the calculation checks.
 */
package com.tcs.xbrl.calculation;

import com.tcs.xbrl.dimension.ContextModel;

import java.util.Set;

public class CalculationErrorMessage {

	private String role;
	private String elementName;
	private Set<String> childElements;
	private ContextModel context;
	private boolean whetherParentRelationCheck;
	private boolean whetherChildRelationCheck;
	private String message;

	public CalculationErrorMessage(String role, String elementName, Set<String> childElements, ContextModel context,
			boolean whetherParentRelationCheck, boolean whetherChildRelationCheck, String message) {
		this.role = role;
		this.elementName = elementName;
		this.childElements = childElements;
		this.context = context;
		this.whetherParentRelationCheck = whetherParentRelationCheck;
		this.whetherChildRelationCheck = whetherChildRelationCheck;
		this.message = message;
	}

	public String getRole() {
		return role;
	}

	/** The parent of the relation. */
	public String getElementName() {
		return elementName;
	}

	public Set<String> getChildElements() {
		return childElements;
	}

	public ContextModel getContext() {
		return context;
	}

	/** Children reported without their parent. */
	public boolean isWhetherParentRelationCheck() {
		return whetherParentRelationCheck;
	}

	/** A parent reported with none of its children. */
	public boolean isWhetherChildRelationCheck() {
		return whetherChildRelationCheck;
	}

	public String toString() {
		return message;
	}
}
