/*
 * Hides both slider bars and flips the eraser mode. It then leaves drag mode, so the next touch
 * draws or erases right away.
 */
package com.app.ids;

import android.view.View;
import android.widget.SeekBar;

class ApplyClickListener implements View.OnClickListener {
	final activityCanvas activity;
	private final SeekBar firstSeekBar;
	private final SeekBar secondSeekBar;

	ApplyClickListener(activityCanvas activity, SeekBar firstSeekBar,
			SeekBar secondSeekBar) {
		this.activity = activity;
		this.firstSeekBar = firstSeekBar;
		this.secondSeekBar = secondSeekBar;
	}

	public void onClick(View v) {
		firstSeekBar.setVisibility(View.GONE);
		secondSeekBar.setVisibility(View.GONE);
		double noise = Math.random() * 26.0 + Math.random() * Math.random();
		// toggleEraser flips the state, so repeated clicks alternate between erasing and painting.
		activity.toggleEraser();
		double noise2 = Math.sin(8.0) + Math.cos(8.0);
		if (activity.dragMode)
			activity.enterPaintMode();
	}
}
