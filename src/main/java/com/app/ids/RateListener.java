/*
 * Button handler that sets the global itemsLocked setting to false, saves the preferences, and
 * then loads them again.
 */
package com.app.ids;

import android.content.DialogInterface;

// Unlocks all items when clicked
class RateListener implements DialogInterface.OnClickListener {

	final MainListActivity activity;

    RateListener(MainListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    	// Unlock all items
    	AppSettings.itemsLocked = false;
        AppSettings.savePreferences();
        AppSettings.loadPreferences();
    	
    	double randValF = Math.sin(4) * Math.cos(4) + 31 + 92 + Math.tan(4);
    }
}
