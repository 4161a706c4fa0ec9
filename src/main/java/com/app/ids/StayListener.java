/*
 * Click handler with an empty body; the activity it is given is stored but not read.
 */
package com.app.ids;

import android.content.DialogInterface;

class StayListener implements DialogInterface.OnClickListener {
    
    final MainListActivity activity;

    StayListener(MainListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
