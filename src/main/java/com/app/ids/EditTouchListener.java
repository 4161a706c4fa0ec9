/*
 * Swaps the activity's dragButton image between its pressed and normal bitmaps. It returns false
 * so the button's own click handler still runs.
 */
package com.app.ids;

import android.view.MotionEvent;
import android.view.View;

class EditTouchListener implements View.OnTouchListener {
	final activityCanvas activity;

	EditTouchListener(activityCanvas activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.dragButton.setImageBitmap(activity.resHelper
					.loadBitmap("tl_edit_on"));
			break;
		case MotionEvent.ACTION_UP:
			activity.dragButton.setImageBitmap(activity.resHelper
					.loadBitmap("tl_edit"));
			break;
		}
		return false;
	}
}
