/*
 * Hides both slider bars and puts the lesson picture back at its fitted size and place, undoing
 * any pan and pinch zoom.
 */
package com.app.ids;

import android.view.View;
import android.widget.SeekBar;

class ZoomClickListener implements View.OnClickListener {
	final activityCanvas activity;
	private final SeekBar firstSeekBar;
	private final SeekBar secondSeekBar;

	ZoomClickListener(activityCanvas activity, SeekBar firstSeekBar,
			SeekBar secondSeekBar) {
		this.activity = activity;
		this.firstSeekBar = firstSeekBar;
		this.secondSeekBar = secondSeekBar;
	}

	public void onClick(View v) {
		firstSeekBar.setVisibility(View.GONE);
		secondSeekBar.setVisibility(View.GONE);
		activityCanvas.drawingView.resetView();
	}
}
