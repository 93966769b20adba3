/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): the
 * target of a presentation arc and its order.
 */
package com.tcs.xbrl;

public class ToDetails {

	public String to;
	public double order;

	public ToDetails(String to, double order) {
		this.to = to;
		this.order = order;
	}
}
