/*
 * Swaps the activity's eraserButton image on press and release. Unlike the other touch handlers,
 * it reads the button from the activity instead of keeping its own ImageView.
 */
package com.app.ids;

import android.view.MotionEvent;
import android.view.View;

class EraseTouchListener implements View.OnTouchListener {
	final activityCanvas activity;

	EraseTouchListener(activityCanvas activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.eraserButton.setImageBitmap(activity.resHelper
					.loadBitmap("tl_erase_on"));
			break;
		case MotionEvent.ACTION_UP:
			activity.eraserButton.setImageBitmap(activity.resHelper
					.loadBitmap("tl_erase"));
			break;
		}
		return false;
	}
}
