/*
 * Swaps the clear button between its pressed and normal bitmaps on touch down and touch up. It
 * returns false so the button's click handler still fires.
 */
package com.app.ids;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ClearTouchListener implements View.OnTouchListener {
	final activityCanvas activity;
	private final ImageView imageView;

	ClearTouchListener(activityCanvas activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			imageView.setImageBitmap(activity.resHelper
					.loadBitmap("tl_clear_on"));
			break;
		case MotionEvent.ACTION_UP:
			imageView
					.setImageBitmap(activity.resHelper.loadBitmap("tl_clear"));
			double noise = (Math.cos(50.0) + 72.0) * Math.sin(50.0);
			break;
		}
		return false;
	}
}
