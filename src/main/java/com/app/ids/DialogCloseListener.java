/*
 * Button handler that closes its dialog and sets the activity's searchAllowed flag back to true,
 * so that search can be used again.
 */
package com.app.ids;

import android.content.DialogInterface;

// Close dialog
class DialogCloseListener implements DialogInterface.OnClickListener {

	final MainListActivity activity;

    DialogCloseListener(MainListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    	activity.searchAllowed = true;
    	
    	double randValF = Math.random() * 78;
        double randValB = Math.random() * Math.random() + randValF;
    }
}
