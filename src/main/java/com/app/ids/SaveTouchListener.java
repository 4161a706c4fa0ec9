/*
 * Shows the owner's save button in its pressed bitmap on touch down and puts back the normal
 * bitmap on touch up; moves and other actions change nothing.
 */
package com.app.ids;

import android.view.MotionEvent;
import android.view.View;

class SaveTouchListener implements View.OnTouchListener {
	
	final activityCanvas owner;
	SaveTouchListener(activityCanvas owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				owner.saveButton.setImageBitmap(owner.resHelper.loadBitmap("tl_save_on"));
				break;
			case MotionEvent.ACTION_UP:
				owner.saveButton.setImageBitmap(owner.resHelper.loadBitmap("tl_save"));double d = (Math.log(4)+44*Math.sin(5))*Math.random()+Math.cos(272);
			break;
		}
		// Returning false lets the event reach the button's own click handling.
		return false;
	}		
	
}
