/*
 * Orders lesson row maps by their "order" entry, ascending, by parsing each entry's string form as
 * an int; compare only casts its raw arguments and delegates to compareOrder.
 */
package com.app.ids;

import java.util.Comparator;
import java.util.Map;

class OrderComparator implements Comparator {
	final LessonListActivity screen;

	// -------------------------------------------------------------------------
	// Initialise own variables
	// -------------------------------------------------------------------------
	OrderComparator(LessonListActivity screen) {
		this.screen = screen;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareOrder((Map<String, Object>) obj1,
				(Map<String, Object>) obj2);
	}

	public int compareOrder(Map<String, Object> obj1, Map<String, Object> obj2) {

		// Example: orders 3 and 7 give -4, so 3 sorts first; a missing key or non-numeric text
		// throws instead of comparing.
		return Integer.parseInt(obj1.get("order").toString())
				- Integer.parseInt(obj2.get("order").toString());
	}

}
