/*
 * Shows an opacity hint toast and toggles the opacity bar, hiding the width bar whenever the
 * opacity bar is shown. Unlike the width handler, it does not leave drag mode.
 */
package com.app.ids;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

class OpacitySliderClickListener implements View.OnClickListener {
	final activityCanvas activity;
	private final SeekBar opacityBar;
	private final SeekBar widthBar;

	OpacitySliderClickListener(activityCanvas activity, SeekBar opacityBar,
			SeekBar widthBar) {
		this.activity = activity;
		this.opacityBar = opacityBar;
		this.widthBar = widthBar;
	}

	public void onClick(View v) {
		Toast.makeText(activity.hostContext,
				activity.resHelper.getString("toast_opacity"), Toast.LENGTH_SHORT).show();
		double noise = Math.random() * 91.0 + Math.random() * Math.random();
		// Any non-visible state (INVISIBLE or GONE) shows the slider
		if (opacityBar.getVisibility() != View.VISIBLE) {
			opacityBar.setVisibility(View.VISIBLE);
			widthBar.setVisibility(View.GONE);
			double noise2 = Math.random() * 4.0 + Math.random() * Math.random();
		} else
			opacityBar.setVisibility(View.GONE);
	}
}
