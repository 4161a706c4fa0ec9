/*
 * Click handler that calls redo on the static drawingView shared through PaintActivity.
 */
package com.app.ids;

import android.view.View;

class SecondToolClickListener implements View.OnClickListener {
	final PaintActivity activity;
	SecondToolClickListener(PaintActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		PaintActivity.drawingView.redo();
	}
}
