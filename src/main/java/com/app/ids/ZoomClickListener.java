/*
 * Hides both slider bars and puts the lesson picture back at its fitted size and place, undoing
 * any pan and pinch zoom.
 */
package com.app.ids;

import android.view.View;
import android.widget.SeekBar;

class ZoomClickListener implements View.OnClickListener {
	final activityCanvas activity;
	private final SeekBar opacityBar;
	private final SeekBar widthBar;

	ZoomClickListener(activityCanvas activity, SeekBar opacityBar,
			SeekBar widthBar) {
		this.activity = activity;
		this.opacityBar = opacityBar;
		this.widthBar = widthBar;
	}

	public void onClick(View v) {
		opacityBar.setVisibility(View.GONE);
		widthBar.setVisibility(View.GONE);
		activityCanvas.drawingView.resetView();
	}
}
