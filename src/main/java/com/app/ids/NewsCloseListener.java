/*
 * Button handler that closes the news dialog and sets the activity's newsAllowed flag back to true,
 * so that the news can be opened again.
 */
package com.app.ids;

import android.content.DialogInterface;

// Close dialog
class NewsCloseListener implements DialogInterface.OnClickListener {

	final MainListActivity activity;

    NewsCloseListener(MainListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    	activity.newsAllowed = true;
    	
    	double randValF = Math.random() * 78;
        double randValB = Math.random() * Math.random() + randValF;
    }
}
