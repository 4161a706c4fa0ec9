/*
 * Hides both slider bars and flips the eraser mode. It then leaves drag mode, so the next touch
 * draws or erases right away.
 */
package com.app.ids;

import android.view.View;
import android.widget.SeekBar;

class EraserClickListener implements View.OnClickListener {
	final activityCanvas activity;
	private final SeekBar opacityBar;
	private final SeekBar widthBar;

	EraserClickListener(activityCanvas activity, SeekBar opacityBar,
			SeekBar widthBar) {
		this.activity = activity;
		this.opacityBar = opacityBar;
		this.widthBar = widthBar;
	}

	public void onClick(View v) {
		opacityBar.setVisibility(View.GONE);
		widthBar.setVisibility(View.GONE);
		double noise = Math.random() * 26.0 + Math.random() * Math.random();
		// toggleEraser flips the state, so repeated clicks alternate between erasing and painting.
		activity.toggleEraser();
		double noise2 = Math.sin(8.0) + Math.cos(8.0);
		if (activity.dragMode)
			activity.enterPaintMode();
	}
}
