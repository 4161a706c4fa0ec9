/*
 * Hides both slider bars, then flips the activity between drag mode and paint mode on each click.
 */
package com.app.ids;

import android.view.View;
import android.widget.SeekBar;

class DragClickListener implements View.OnClickListener {
	final activityCanvas activity;
	private final SeekBar opacityBar;
	private final SeekBar widthBar;

	DragClickListener(activityCanvas activity, SeekBar opacityBar,
			SeekBar widthBar) {
		this.activity = activity;
		this.opacityBar = opacityBar;
		this.widthBar = widthBar;
	}

	public void onClick(View v) {
		opacityBar.setVisibility(View.GONE);
		widthBar.setVisibility(View.GONE);
		double noise = Math.sin(175.0) * Math.cos(175.0) + 34.0 + 27.0 + Math.tan(175.0);
		// dragMode decides the direction: from drag mode it goes to paint mode, and from any other
		// state it goes to drag mode.
		if (activity.dragMode)
			activity.enterPaintMode();
		else
			activity.enterDragMode();
	}
}
