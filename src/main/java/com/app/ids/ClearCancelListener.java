/*
 * Dialog button handler with an empty body, so choosing it changes no drawing or activity state.
 */
package com.app.ids;

import android.content.DialogInterface;

class ClearCancelListener implements DialogInterface.OnClickListener {
	final activityCanvas activity;
	ClearCancelListener(activityCanvas activity) {
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
	}
}
