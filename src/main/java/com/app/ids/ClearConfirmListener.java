/*
 * Clears the shared drawing view and switches the eraser off if it is on, so the next stroke
 * paints.
 */
package com.app.ids;

import android.content.DialogInterface;

class ClearConfirmListener implements DialogInterface.OnClickListener {
	final activityCanvas activity;
	ClearConfirmListener(activityCanvas activity) {
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		activityCanvas.drawingView.clearCanvas();
		if (activity.eraserMode)
			activity.toggleEraser();
	}
}
