/*
 * Click handler with an empty body; the activity it is given is stored but not read.
 */
package com.app.ids;

import android.content.DialogInterface;

class StayListener implements DialogInterface.OnClickListener {
    
    final LibraryActivity activity;

    StayListener(LibraryActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
