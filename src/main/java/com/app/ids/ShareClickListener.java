/*
 * Click handler that asks activityCanvas to share the current image.
 */
package com.app.ids;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final activityCanvas activity;
	ShareClickListener(activityCanvas activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.shareImage();
	}
}
