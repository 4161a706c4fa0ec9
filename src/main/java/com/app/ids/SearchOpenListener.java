/*
 * Clears the activity title when the view it is attached to is clicked; SearchCloseListener puts
 * the title back on close.
 */
package com.app.ids;

import android.view.View;

class SearchOpenListener implements View.OnClickListener {
    final MainListActivity activity;

    SearchOpenListener(MainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setTitle("");
    }
}
