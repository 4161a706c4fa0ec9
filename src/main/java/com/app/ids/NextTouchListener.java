/*
 * Swaps the given image view between its pressed and normal bitmaps while a finger is down,
 * loading each bitmap through the owner's resource helper on every touch event.
 */
package com.app.ids;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class NextTouchListener implements View.OnTouchListener {

	private final ImageView view;
	final activityCanvas owner;
	NextTouchListener(activityCanvas owner, ImageView view) {
		this.owner = owner;
		this.view = view;
	} 
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setImageBitmap(owner.resHelper.loadBitmap("tl_next_on"));
			break;
		case MotionEvent.ACTION_UP:
			view.setImageBitmap(owner.resHelper.loadBitmap("tl_next"));
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}		
	
}
