package in.gov.welrono.business;

import com.tcs.xbrl.dimension.ContextModel;

/**
 * One reported fact: its context and its value as written.
 */
public class XBRLItemModel {

	private ContextModel contextModel;
	private String elementValue;

	public XBRLItemModel(ContextModel contextModel, String elementValue) {
		this.contextModel = contextModel;
		this.elementValue = elementValue;
	}

	public ContextModel getContextModel() {
		return contextModel;
	}

	public String getElementValue() {
		return elementValue;
	}
}
