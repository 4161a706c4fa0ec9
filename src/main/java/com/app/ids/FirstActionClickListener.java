/*
 * Click handler that asks activityCanvas to store the image through saveImage.
 */
package com.app.ids;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
	final activityCanvas activity;
	FirstActionClickListener(activityCanvas activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.saveImage();
	}
}
