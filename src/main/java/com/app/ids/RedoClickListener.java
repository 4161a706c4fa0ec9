/*
 * Click handler that calls redo on the static drawingView shared through activityCanvas.
 */
package com.app.ids;

import android.view.View;

class RedoClickListener implements View.OnClickListener {
	final activityCanvas activity;
	RedoClickListener(activityCanvas activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activityCanvas.drawingView.redo();
	}
}
