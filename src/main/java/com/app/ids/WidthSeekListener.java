/*
 * Maps the width slider's progress to a stroke width on the static drawingView.
 */
package com.app.ids;

import android.widget.SeekBar;

class WidthSeekListener implements SeekBar.OnSeekBarChangeListener {
	final activityCanvas activity;
	WidthSeekListener(activityCanvas activity) {
		this.activity = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// For example, progress 25 gives 25 / 100.0 * 80 = 20, and progress 100 gives 80.
		activityCanvas.drawingView.setStrokeWidth((int) (progress / 100.0d * 80));
	}
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
