/*
 * Shows the owner's undo button pressed on touch down and normal on touch up, reloading the bitmap
 * each time.
 */
package com.app.ids;

import android.view.MotionEvent;
import android.view.View;

class UndoTouchListener implements View.OnTouchListener {
	
	final activityCanvas owner;
	UndoTouchListener(activityCanvas owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				owner.undoButton.setImageBitmap(owner.resHelper.loadBitmap("tl_undo_on"));
				break;
			case MotionEvent.ACTION_UP:
				owner.undoButton.setImageBitmap(owner.resHelper.loadBitmap("tl_undo"));
			break;
		}
		// Returning false keeps the event unconsumed, so click handling still runs.
		return false;
	}		
	
}
