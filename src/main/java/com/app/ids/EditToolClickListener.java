/*
 * Click handler that calls undo on the static drawingView shared through PaintActivity.
 */
package com.app.ids;

import android.view.View;

class EditToolClickListener implements View.OnClickListener {
	final PaintActivity activity;
	EditToolClickListener(PaintActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		PaintActivity.drawingView.undo();
	}
}
