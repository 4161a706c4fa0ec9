/*
 * Restores the activity title as "app_series: app_category" when the search view closes. Returning
 * false leaves SearchView's own close behaviour in place.
 */
package com.app.ids;

import android.widget.SearchView;

class SearchCloseListener implements SearchView.OnCloseListener {
    final MainListActivity activity;

    SearchCloseListener(MainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.setTitle(activity.strings.getString("app_series") + ": " + activity.strings.getString("app_category"));
        return false;
    }
}
