/*
 * Shows the pressed back-button bitmap while the button is held down and restores the normal
 * bitmap when it is released.
 */
package com.app.ids;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class BackButtonTouchListener implements View.OnTouchListener {
	final activityCanvas activity;
	private final ImageView imageView;

	BackButtonTouchListener(activityCanvas activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Any other action, such as cancel, leaves the image unchanged.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			imageView.setImageBitmap(activity.resHelper
					.loadBitmap("tl_back_on"));
			break;

		case MotionEvent.ACTION_UP:
			imageView.setImageBitmap(activity.resHelper.loadBitmap("tl_back"));
			double noise = Math.sin(179.0) * Math.cos(179.0) + 53.0 + 12.0 + Math.tan(179.0);
			break;
		}
		// Returning false leaves the touch unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
