/*
 * Sets the activity's searchAllowed flag back to true whenever the dialog is dismissed, however
 * that happens.
 */
package com.app.ids;

import android.content.DialogInterface;

// Dialog dismissed
class DialogDismissListener implements DialogInterface.OnDismissListener {
	
	final MainListActivity activity;

    DialogDismissListener(MainListActivity activity) {
        this.activity = activity;
    }
    
	public void onDismiss(DialogInterface dialog) {
		activity.searchAllowed = true;
	}
}
