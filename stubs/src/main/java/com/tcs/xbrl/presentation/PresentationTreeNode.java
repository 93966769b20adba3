/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): a node
 * of a presentation tree.
 */
package com.tcs.xbrl.presentation;

import java.util.ArrayList;

public class PresentationTreeNode {

	private String uniqueID;
	private ArrayList<PresentationTreeNode> children = new ArrayList<PresentationTreeNode>();

	public PresentationTreeNode(String uniqueID) {
		this.uniqueID = uniqueID;
	}

	public String getUniqueID() {
		return uniqueID;
	}

	public ArrayList<PresentationTreeNode> getChildren() {
		return children;
	}
}
