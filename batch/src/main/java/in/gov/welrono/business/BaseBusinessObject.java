package in.gov.welrono.business;

import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.dimension.ContextModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

/**
 * The facts of the loaded instance document by element name, its contexts, and the report type
 * that its ContentOfReport fact names.
 */
public class BaseBusinessObject {

	public enum ContentOfReport { BALANCE_SHEET, PROFIT_AND_LOSS, FINANCIAL_STATEMENT }

	private HashMap<String, ArrayList<XBRLItemModel>> items = new HashMap<String, ArrayList<XBRLItemModel>>();
	private ArrayList<ContextModel> contexts;
	private HashMap<ContextModel, ArrayList<XBRLItemModel>> contextItems = new HashMap<ContextModel, ArrayList<XBRLItemModel>>();
	private ContentOfReport contentOfReport;

	public BaseBusinessObject(LinkBaseModel model) {
		contexts = new ArrayList<ContextModel>(model.getContexts().values());
		for (Element fact : model.getFacts()) {
			ContextModel context = model.getContexts().get(fact.getAttribute("contextRef"));
			XBRLItemModel item = new XBRLItemModel(context, fact.getTextContent().trim());
			if (!items.containsKey(fact.getLocalName())) {
				items.put(fact.getLocalName(), new ArrayList<XBRLItemModel>());
			}
			items.get(fact.getLocalName()).add(item);
			if (!contextItems.containsKey(context)) {
				contextItems.put(context, new ArrayList<XBRLItemModel>());
			}
			contextItems.get(context).add(item);
		}
		// "Balance Sheet", "Profit and Loss" and "Financial Statements" name the three types.
		if (items.containsKey("ContentOfReport")) {
			String content = items.get("ContentOfReport").get(0).getElementValue().toUpperCase().replaceAll("[^A-Z]+", "_");
			for (ContentOfReport type : ContentOfReport.values()) {
				if (content.startsWith(type.name())) {
					contentOfReport = type;
				}
			}
		}
	}

	public HashMap<String, ArrayList<XBRLItemModel>> getItems() {
		return items;
	}

	public ArrayList<ContextModel> getContexts() {
		return contexts;
	}

	/** Each context that facts are reported in, with those facts. */
	public HashMap<ContextModel, ArrayList<XBRLItemModel>> getContextItems() {
		return contextItems;
	}

	/** Null when the report type is not reported or not one of the three. */
	public ContentOfReport getContentOfReport() {
		return contentOfReport;
	}
}
