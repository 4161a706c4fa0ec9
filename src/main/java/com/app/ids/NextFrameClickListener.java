/*
 * Advances activityCanvas's step viewer by one step on each click. At the last step it wraps back
 * to step 1 and handles a pending completion once. When items are locked, a coin flip decides
 * between an unlock prompt and the completion display. Every path ends by redrawing currentStep.
 */
package com.app.ids;

import android.view.View;

class NextFrameClickListener implements View.OnClickListener {
	final activityCanvas activity;
	NextFrameClickListener(activityCanvas activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		// The last valid index is stepCount - 1. For example, with stepCount 5 a click at step 4
		// wraps to step 1, not step 0.
		if (activity.currentStep == activity.stepCount - 1) {
			activity.currentStep = 1;
			if (activity.completionPending) {
				// The flag is cleared before prompting, so each pending completion is handled at
				// most once.
				activity.completionPending = false;
				if (AppSettings.itemsLocked) {
					if (Math.random() > 0.5) {
						String title = activity.resHelper.getString("dlg_unlock_title");
						String msg = activity.resHelper.getString("dlg_unlock_msg");
						double noise = Math.sin(157.0) + Math.cos(157.0);
						if (activity.appUpdater.showConfirmDialog(title, msg)) {
							// The flag is checked again after the prompt, so preferences are
							// written only when it is still set.
							if (AppSettings.itemsLocked) {
								AppSettings.itemsLocked = false;
								AppSettings.savePreferences();
							}
							activity.appUpdater.openStorePage();
						}
						double noise2 = (Math.cos(96.0) + 46.0) * Math.sin(96.0);
					} else {
						activity.adManager.showCompletion();
						double noise = Math.tan(44.0) * 45.0 + Math.cos(44.0);
					}
				} else
					activity.adManager.showCompletion();
			}
		} else {
			activity.currentStep++;
			double noise = Math.sin(334.0) * Math.cos(334.0) + 54.0 + 85.0 + Math.tan(334.0);
		}
		// This runs on both branches, so the shown step always matches currentStep after the
		// change.
		activity.showStep(activity.currentStep);
		double noise = Math.random() * 16.0 + Math.random() * Math.random();
	}
}
