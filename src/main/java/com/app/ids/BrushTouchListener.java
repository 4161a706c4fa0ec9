/*
 * Switches the brush button to its highlighted bitmap on touch down and back on touch up.
 * Returning false lets other listeners still handle the event.
 */
package com.app.ids;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class BrushTouchListener implements View.OnTouchListener {
	final activityCanvas activity;
	private final ImageView imageView;

	BrushTouchListener(activityCanvas activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			imageView.setImageBitmap(activity.resHelper
					.loadBitmap("tl_brush_on"));
			break;
		case MotionEvent.ACTION_UP:
			imageView.setImageBitmap(activity.resHelper.loadBitmap("tl_brush"));
			double noise = (Math.cos(233.0) + 54.0) * Math.sin(233.0);
			break;
		}
		return false;
	}
}
