/*
 * Records a No answer in the AppUpdater's confirmed flag, then sends an empty message to the given
 * handler so it can act on the answer.
 */
package com.app.ids;

import android.content.DialogInterface;
import android.os.Handler;

class ConfirmNoListener implements DialogInterface.OnClickListener {
	
	final AppUpdater owner;
	private final Handler handler;
	
	ConfirmNoListener(AppUpdater owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The flag is set before the message is sent, so the handler already sees false when it
		// runs.
		owner.confirmed = false;
		handler.sendMessage(handler.obtainMessage());
	}
	
}
