/*
 * Click handler that asks PaintActivity to store the image through saveImage.
 */
package com.app.ids;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
	final PaintActivity activity;
	FirstActionClickListener(PaintActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.saveImage();
	}
}
