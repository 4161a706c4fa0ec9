package com.app.ids;

import android.os.Handler;
import android.os.Message;

class RestartListener extends Handler{
	
	final XmlResourceReader owner;
	
	RestartListener(XmlResourceReader owner){
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		throw new RuntimeException();
	}
}
