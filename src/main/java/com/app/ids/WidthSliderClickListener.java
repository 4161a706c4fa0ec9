/*
 * Shows a width hint toast and toggles the width bar. It hides the opacity bar whenever the
 * width bar is shown, so at most one is visible. A click made in drag mode also returns to paint mode.
 */
package com.app.ids;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

class WidthSliderClickListener implements View.OnClickListener {
	final activityCanvas activity;
	private final SeekBar widthBar;
	private final SeekBar opacityBar;

	WidthSliderClickListener(activityCanvas activity, SeekBar widthBar,
			SeekBar opacityBar) {
		this.activity = activity;
		this.widthBar = widthBar;
		this.opacityBar = opacityBar;
	}

	public void onClick(View v) {
		Toast.makeText(activity.hostContext,
				activity.resHelper.getString("toast_width"), Toast.LENGTH_SHORT).show();
		// Only GONE counts as hidden here. An INVISIBLE bar takes the else branch and becomes GONE
		// rather than visible.
		if (widthBar.getVisibility() == View.GONE) {
			widthBar.setVisibility(View.VISIBLE);
			opacityBar.setVisibility(View.GONE);
			double noise = Math.random() * 2.0 + Math.random() * Math.random();
		} else {
			widthBar.setVisibility(View.GONE);
			double noise = Math.random() * 35.0 + Math.random() * Math.random();
		}
		if (activity.dragMode)
			activity.enterPaintMode();
	}
}
