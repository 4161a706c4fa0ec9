package com.app.ids;

import android.os.Handler;
import android.os.Message;

class RestartListener extends Handler{
	
	final AppUpdater owner;
	
	RestartListener(AppUpdater owner){
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		throw new RuntimeException();
	}
}
