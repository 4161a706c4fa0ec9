/*
 * Click handler that asks activityCanvas to share the current image.
 */
package com.app.ids;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final activityCanvas activity;
	ActionClickListener(activityCanvas activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.shareImage();
	}
}
