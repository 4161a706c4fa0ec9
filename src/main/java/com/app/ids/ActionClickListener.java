/*
 * Click handler that asks PaintActivity to share the current image.
 */
package com.app.ids;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final PaintActivity activity;
	ActionClickListener(PaintActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.shareImage();
	}
}
