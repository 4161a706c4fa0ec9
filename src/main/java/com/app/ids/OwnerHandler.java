package com.app.ids;

import android.os.Handler;
import android.os.Message;

class OwnerHandler extends Handler {

	final AppUpdater owner;
	OwnerHandler(AppUpdater owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message m) {
		throw new RuntimeException();
	}
	
}
