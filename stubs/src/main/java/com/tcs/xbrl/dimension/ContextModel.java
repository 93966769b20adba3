/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): a
 * context of an instance document and its period.
 */
package com.tcs.xbrl.dimension;

public class ContextModel {

	private String id;
	private String instant;
	private String startDate;
	private String endDate;

	public ContextModel(String id, String instant, String startDate, String endDate) {
		this.id = id;
		this.instant = instant;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	public String getId() {
		return id;
	}

	/** The instant date, or "start--end" for a duration: equal periods give equal strings. */
	public String getPeriod() {
		return instant != null ? instant : startDate + "--" + endDate;
	}

	public boolean isInstant() {
		return instant != null;
	}

	/** The instant, or the last day of a duration. */
	public String getEndDate() {
		return instant != null ? instant : endDate;
	}
}
