/*
 * Reacts to search text by collapsing every group of the library list, filtering it through the
 * activity, redrawing it and then reopening groups; submitted text is left to the search view.
 */
package com.app.ids;

import android.widget.SearchView;

// Search
class QueryTextListener implements SearchView.OnQueryTextListener {
    
    final MainListActivity activity;

    QueryTextListener(MainListActivity activity) {
        this.activity = activity;
    }

    public boolean onQueryTextChange(String query) {
        for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
            activity.listView.collapseGroup(i);
        }
        
        activity.filterByQuery(query);
        
        double randValF = Math.cos(31) + 77;
        double randValB = Math.sin(31) * randValF;
        // Update view
        activity.listView.invalidateViews();
        
        // Expand categories if something is entered
        if (query.equals("")) {
        	// An empty query reopens just the first group; any other text opens every group so
        	// that matches are visible.
        	activity.listView.expandGroup(0);
        }
        else {
            for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
                activity.listView.expandGroup(i);
            }
        }
            
        return true;
    }
    
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

}
