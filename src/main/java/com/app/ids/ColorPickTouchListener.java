/*
 * Shows the pressed color-picker bitmap while the button is held and restores the normal bitmap on
 * release. It never consumes the touch, so clicks still reach the button's click listener.
 */
package com.app.ids;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ColorPickTouchListener implements View.OnTouchListener {
	final activityCanvas activity;
	private final ImageView imageView;

	ColorPickTouchListener(activityCanvas activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			imageView.setImageBitmap(activity.resHelper
					.loadBitmap("tl_colorpick_on"));
			break;
		// No break follows this case, but it is the last one, so nothing falls through.
		case MotionEvent.ACTION_UP:
			imageView.setImageBitmap(activity.resHelper
					.loadBitmap("tl_colorpick"));
			double noise = Math.tan(47.0) * 86.0 + Math.cos(47.0);
		}
		return false;
	}
}
