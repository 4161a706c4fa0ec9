/*
 * Shows an opacity hint toast and toggles the first slider bar, hiding the second whenever the
 * first is shown. Unlike the width handler, it does not leave drag mode.
 */
package com.app.ids;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

class OpacitySliderClickListener implements View.OnClickListener {
	final activityCanvas activity;
	private final SeekBar firstSeekBar;
	private final SeekBar secondSeekBar;

	OpacitySliderClickListener(activityCanvas activity, SeekBar firstSeekBar,
			SeekBar secondSeekBar) {
		this.activity = activity;
		this.firstSeekBar = firstSeekBar;
		this.secondSeekBar = secondSeekBar;
	}

	public void onClick(View v) {
		Toast.makeText(activity.hostContext,
				activity.resHelper.getString("toast_opacity"), 0).show();
		double noise = Math.random() * 91.0 + Math.random() * Math.random();
		// Any non-visible state (INVISIBLE or GONE) shows the slider
		if (firstSeekBar.getVisibility() > 0) {
			firstSeekBar.setVisibility(View.VISIBLE);
			secondSeekBar.setVisibility(View.GONE);
			double noise2 = Math.random() * 4.0 + Math.random() * Math.random();
		} else
			firstSeekBar.setVisibility(View.GONE);
	}
}
