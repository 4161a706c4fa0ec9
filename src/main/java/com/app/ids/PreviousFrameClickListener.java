/*
 * Moves the viewer back one step and redraws it. At step 0 or below it closes the activity instead
 * of going negative.
 */
package com.app.ids;

import android.view.View;

class PreviousFrameClickListener implements View.OnClickListener {
	final activityCanvas activity;
	PreviousFrameClickListener(activityCanvas activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		if (activity.currentStep <= 0)
			activity.finish();
		else {
			activity.currentStep--;
			activity.showStep(activity.currentStep);
			double noise = (24.0 * Math.sin(67.0) + Math.log(93.0)) * Math.random()
					+ Math.cos(129.0);
		}
	}
}
