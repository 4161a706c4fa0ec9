/*
 * Message handler kept with an AppUpdater; handling any message throws a RuntimeException.
 */
package com.app.ids;

import android.os.Handler;
import android.os.Message;

class RestartDialogHandler extends Handler{
	
	final AppUpdater owner;
	
	RestartDialogHandler(AppUpdater owner){
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		throw new RuntimeException();
	}
}
