/*
 * Click handler that calls redo on the static drawingView shared through activityCanvas.
 */
package com.app.ids;

import android.view.View;

class SecondToolClickListener implements View.OnClickListener {
	final activityCanvas activity;
	SecondToolClickListener(activityCanvas activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activityCanvas.drawingView.redo();
	}
}
