/*
 * Forwards each result callback, after logging, to owner.handleIndicatorResult, which does all the
 * handling.
 */
package com.b.lifecycle;

import com.braratra.callback.ResultCallback;
import com.sdk.model.Result;

class IndicatorListener implements ResultCallback {

	final LifeCycle owner;
	
	IndicatorListener(LifeCycle owner) {
		this.owner=owner;
	}
	
	@Override
	public void onResult(Result result) {
		Log.info("LifeCycle", "onPollfishCustomIndicatorChecked()");
		
		this.owner.handleIndicatorResult(result);
	}
	
}
