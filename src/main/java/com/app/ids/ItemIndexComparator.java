/*
 * Orders child maps by the integer stored under AppSettings.orderKey, lowest first; compare casts
 * its raw arguments to maps and delegates.
 */
package com.app.ids;

import java.util.Comparator;
import java.util.Map;

class ItemIndexComparator implements Comparator {
    final MainListActivity owner;

    ItemIndexComparator(MainListActivity owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object map1, Object map2) {
        return compareByIndex((Map<String, Object>) map1, (Map<String, Object>) map2);
    }

    public int compareByIndex(Map<String, Object> child1, Map<String, Object> child2) {
        // Example: orders 3 and 7 give -4, so the first map sorts before the second.
        return Integer.parseInt(child1.get(AppSettings.orderKey).toString()) - Integer.parseInt(child2.get(AppSettings.orderKey).toString());
    }
}
