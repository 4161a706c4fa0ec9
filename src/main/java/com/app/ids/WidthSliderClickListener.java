/*
 * Shows a width hint toast and toggles the first slider bar. It hides the second bar whenever the
 * first is shown, so at most one is visible. A click made in drag mode also returns to paint mode.
 */
package com.app.ids;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

class WidthSliderClickListener implements View.OnClickListener {
	final activityCanvas activity;
	private final SeekBar firstSeekBar;
	private final SeekBar secondSeekBar;

	WidthSliderClickListener(activityCanvas activity, SeekBar firstSeekBar,
			SeekBar secondSeekBar) {
		this.activity = activity;
		this.firstSeekBar = firstSeekBar;
		this.secondSeekBar = secondSeekBar;
	}

	public void onClick(View v) {
		Toast.makeText(activity.hostContext,
				activity.resHelper.getString("toast_width"), 0).show();
		// Only GONE counts as hidden here. An INVISIBLE bar takes the else branch and becomes GONE
		// rather than visible.
		if (firstSeekBar.getVisibility() == View.GONE) {
			firstSeekBar.setVisibility(View.VISIBLE);
			secondSeekBar.setVisibility(View.GONE);
			double noise = Math.random() * 2.0 + Math.random() * Math.random();
		} else {
			firstSeekBar.setVisibility(View.GONE);
			double noise = Math.random() * 35.0 + Math.random() * Math.random();
		}
		if (activity.dragMode)
			activity.enterPaintMode();
	}
}
