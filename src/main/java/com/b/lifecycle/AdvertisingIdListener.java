/*
 * Bridges a text callback into LifeCycle through owner.setAdvertisingId. A null value only writes
 * a log line, so the owner keeps whatever id it already had.
 */
package com.b.lifecycle;

import com.braratra.callback.TextCallback;

/**
 * Stores the advertising id only if it is not null.
 */
class AdvertisingIdListener implements TextCallback{

	final LifeCycle owner;
	
	AdvertisingIdListener(LifeCycle owner){
		this.owner=owner;
	}
	
	@Override
	public void onText(String text) {
		
		Log.info("LifeCycle", "onReturnFromAdvertisingId...: "+text);
		if(text!=null) {
			Log.info("LifeCycle", "Advertising id is not null, proceed...");
			this.owner.setAdvertisingId(text);
		} else {
			Log.info("LifeCycle", "Advertising id is null, cannot proceed");
		}
	}
}
