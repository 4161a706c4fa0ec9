/*
 * Click handler that calls undo on the static drawingView shared through activityCanvas.
 */
package com.app.ids;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
	final activityCanvas activity;
	UndoClickListener(activityCanvas activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activityCanvas.drawingView.undo();
	}
}
