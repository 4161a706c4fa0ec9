/*
 * Message handler kept with an AppUpdater; handling any message throws a RuntimeException.
 */
package com.app.ids;

import android.os.Handler;
import android.os.Message;

class ConfirmDialogHandler extends Handler {

	final AppUpdater owner;
	ConfirmDialogHandler(AppUpdater owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message m) {
		throw new RuntimeException();
	}
	
}
