/*
 * Hides both slider bars and opens the color picker. It then returns the activity to plain
 * painting by leaving drag mode and turning the eraser off if either is on.
 */
package com.app.ids;

import android.view.View;
import android.widget.SeekBar;

class ColorClickListener implements View.OnClickListener {
	final activityCanvas activity;
	private final SeekBar opacityBar;
	private final SeekBar widthBar;

	ColorClickListener(activityCanvas activity, SeekBar opacityBar,
			SeekBar widthBar) {
		this.activity = activity;
		this.opacityBar = opacityBar;
		this.widthBar = widthBar;
	}

	public void onClick(View v) {
		opacityBar.setVisibility(View.GONE);
		widthBar.setVisibility(View.GONE);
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
