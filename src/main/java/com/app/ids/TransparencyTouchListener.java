/*
 * Gives the transparency button press feedback: the "on" bitmap on touch down and the normal
 * bitmap on touch up. The touch is left unconsumed.
 */
package com.app.ids;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class TransparencyTouchListener implements View.OnTouchListener {
	final activityCanvas activity;
	private final ImageView imageView;

	TransparencyTouchListener(activityCanvas activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			imageView.setImageBitmap(activity.resHelper
					.loadBitmap("tl_trans_on"));
			break;
		case MotionEvent.ACTION_UP:
			imageView.setImageBitmap(activity.resHelper.loadBitmap("tl_trans"));
			double noise = (Math.cos(210.0) + 8.0) * Math.sin(210.0);
			break;
		}
		return false;
	}
}
