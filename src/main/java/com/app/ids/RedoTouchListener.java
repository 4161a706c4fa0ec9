/*
 * Shows the owner's redo button in its pressed bitmap on touch down and restores the normal bitmap
 * on touch up; other actions leave the image unchanged.
 */
package com.app.ids;

import android.view.MotionEvent;
import android.view.View;

class RedoTouchListener implements View.OnTouchListener {
	
	final activityCanvas owner;	
	RedoTouchListener(activityCanvas owner) {
		this.owner = owner;
	}	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.redoButton.setImageBitmap(owner.resHelper.loadBitmap("tl_redu_on"));
			break;
		case MotionEvent.ACTION_UP:
			owner.redoButton.setImageBitmap(owner.resHelper.loadBitmap("tl_redu"));double d = Math.sin(68)+Math.cos(68);
			break;
		}
		// Returning false keeps the event unconsumed, so the button's click handling still fires.
		return false;
	}		
	
}
