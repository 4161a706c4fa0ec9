/*
 * When the ready callback fires, starts a RegisterTask for baseUrl + "/v2/device/register",
 * passing device info built from owner.context along with the api key and cache. Registration only
 * starts from onReady.
 */
package com.b.lifecycle;

import com.braratra.callback.ReadyCallback;
import com.sdk.tasks.RegisterTask;

class RegisterListener implements ReadyCallback{

	final LifeCycle owner;
	
	RegisterListener(LifeCycle owner){
		this.owner=owner;
	}
	
	@Override
	public void onReady() {
		Log.info("LifeCycle","onReturnFromQueueProceedToRegister...");
		Log.info("LifeCycle", "registering...");
		
		// The path is appended directly, so baseUrl is expected to have no trailing slash.
		new RegisterTask(owner.context,
						 owner.baseUrl + "/v2/device/register",
						 DeviceInfo.buildDeviceInfo(owner.context),
						 owner.apiKey,
						 owner.cache,
						 false,
						 null,
						 null,
						 null).execute();
	}
	
}
