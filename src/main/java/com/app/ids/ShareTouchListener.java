/*
 * Shows the pressed share bitmap on touch down and the normal one on touch up. Other actions leave
 * the image alone, and the touch is never consumed.
 */
package com.app.ids;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ShareTouchListener implements View.OnTouchListener {
	final activityCanvas activity;
	private final ImageView imageView;

	ShareTouchListener(activityCanvas activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			imageView.setImageBitmap(activity.resHelper
					.loadBitmap("tl_share_on"));
			break;
		case MotionEvent.ACTION_UP:
			imageView.setImageBitmap(activity.resHelper.loadBitmap("tl_share"));
			double noise = Math.sin(201.0) * Math.cos(201.0) + 2.0 + 18.0 + Math.tan(201.0);
			break;
		}
		return false;
	}
}
