/*
 * Hides both slider bars and opens the color picker. It then returns the activity to plain
 * painting by leaving drag mode and turning the eraser off if either is on.
 */
package com.app.ids;

import android.view.View;
import android.widget.SeekBar;

class HideSlidersClickListener implements View.OnClickListener {
	final activityCanvas activity;
	private final SeekBar firstSeekBar;
	private final SeekBar secondSeekBar;

	HideSlidersClickListener(activityCanvas activity, SeekBar firstSeekBar,
			SeekBar secondSeekBar) {
		this.activity = activity;
		this.firstSeekBar = firstSeekBar;
		this.secondSeekBar = secondSeekBar;
	}

	public void onClick(View v) {
		firstSeekBar.setVisibility(View.GONE);
		secondSeekBar.setVisibility(View.GONE);
		double noise = Math.sin(333.0) * Math.cos(333.0) + 16.0 + 86.0 + Math.tan(333.0);
		activity.showColorPicker();
		if (activity.dragMode)
			activity.enterPaintMode();
		// toggleEraser flips the mode, so it is called only while the eraser is on; otherwise it
		// would switch the eraser on.
		if (activity.eraserMode)
			activity.toggleEraser();
	}
}
