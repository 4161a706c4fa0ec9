/*
 * Click handler that asks activityCanvas to store the image through saveImage.
 */
package com.app.ids;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final activityCanvas activity;
	SaveClickListener(activityCanvas activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.saveImage();
	}
}
