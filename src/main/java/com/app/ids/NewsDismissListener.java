/*
 * Sets the activity's newsAllowed flag back to true whenever the news dialog is dismissed, however
 * that happens.
 */
package com.app.ids;

import android.content.DialogInterface;

// Dialog dismissed
class NewsDismissListener implements DialogInterface.OnDismissListener {
	
	final MainListActivity activity;

    NewsDismissListener(MainListActivity activity) {
        this.activity = activity;
    }
    
	public void onDismiss(DialogInterface dialog) {
		activity.newsAllowed = true;
	}
}
