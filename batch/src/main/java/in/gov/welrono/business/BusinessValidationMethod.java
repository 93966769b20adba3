package in.gov.welrono.business;

import com.tcs.xbrl.dimension.ContextModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Finds the reporting periods of an instance document: the current one is the latest, the
 * previous one the latest before it, and so on.
 */
public class BusinessValidationMethod {

	public static final int CURRENT_YEAR = 0;

	/** The items that getItemListForYear sorts. */
	public static ArrayList<XBRLItemModel> itemList1;

	/** The items of itemList1 by year: CURRENT_YEAR for the latest period end, 1 for the one before, and so on. */
	public static HashMap<Integer, ArrayList<XBRLItemModel>> getItemListForYear() {
		TreeSet<String> ends = new TreeSet<String>(Collections.reverseOrder());
		for (XBRLItemModel item : itemList1) {
			ends.add(item.getContextModel().getEndDate());
		}
		ArrayList<String> years = new ArrayList<String>(ends);
		HashMap<Integer, ArrayList<XBRLItemModel>> itemsForYear = new HashMap<Integer, ArrayList<XBRLItemModel>>();
		for (XBRLItemModel item : itemList1) {
			int year = years.indexOf(item.getContextModel().getEndDate());
			if (!itemsForYear.containsKey(year)) {
				itemsForYear.put(year, new ArrayList<XBRLItemModel>());
			}
			itemsForYear.get(year).add(item);
		}
		return itemsForYear;
	}

	public static ContextModel getContextInstantForCurrentPeriod(ArrayList<ContextModel> contexts) {
		return latest(contexts, true, null);
	}

	public static ContextModel getContextPeriodForCurrentPeriod(ArrayList<ContextModel> contexts) {
		return latest(contexts, false, null);
	}

	public static ContextModel getContextInstantForPreviousPeriod(ArrayList<ContextModel> contexts, ContextModel current) {
		return latest(contexts, true, current.getEndDate());
	}

	public static ContextModel getContextPeriodForPreviousPeriod(ArrayList<ContextModel> contexts, ContextModel current) {
		return latest(contexts, false, current.getEndDate());
	}

	/** Among the contexts that facts are reported in; the last argument is not used. */
	public static ContextModel getContextInstantForSecondPreviousPeriod(HashMap<ContextModel, ArrayList<XBRLItemModel>> contextItems, ContextModel previous, String type) {
		return latest(contextItems.keySet(), true, previous.getEndDate());
	}

	/** The instant or duration context that ends latest before the given date (at all when null). */
	private static ContextModel latest(Collection<ContextModel> contexts, boolean instant, String before) {
		ContextModel found = null;
		for (ContextModel context : contexts) {
			if (context != null && context.isInstant() == instant && context.getEndDate() != null
					&& (before == null || context.getEndDate().compareTo(before) < 0)
					&& (found == null || context.getEndDate().compareTo(found.getEndDate()) > 0)) {
				found = context;
			}
		}
		return found;
	}
}
