/*
 * Maps the opacity slider to the alpha of the drawing view's image (the lesson picture), inverted so
 * that a higher slider value gives a fainter picture.
 */
package com.app.ids;

import android.widget.SeekBar;

class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
	final activityCanvas activity;
	AlphaSeekListener(activityCanvas activity) {
		this.activity = activity;
	}

	/**
	 * For example, progress 40 gives 60 * 2.55 = 153 after the cast truncates.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress 0..100 maps to alpha 255..0
		activityCanvas.drawingView.setAlpha((int) ((100 - progress) * 2.55));
	}
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
