/*
 * Hides both slider bars, then asks the activity to confirm clearing the drawing through
 * confirmClear instead of clearing it directly.
 */
package com.app.ids;

import android.view.View;
import android.widget.SeekBar;

class ClearClickListener implements View.OnClickListener {
	final activityCanvas activity;
	private final SeekBar opacityBar;
	private final SeekBar widthBar;

	ClearClickListener(activityCanvas activity, SeekBar opacityBar,
			SeekBar widthBar) {
		this.activity = activity;
		this.opacityBar = opacityBar;
		this.widthBar = widthBar;
	}

	public void onClick(View v) {
		opacityBar.setVisibility(View.GONE);
		widthBar.setVisibility(View.GONE);
		double noise = Math.sin(72.0) * Math.cos(72.0) + 18.0 + 27.0 + Math.tan(72.0);
		activity.confirmClear();
		double noise2 = Math.tan(91.0) * 77.0 + Math.cos(91.0);
	}
}
