/*
 * Dialog button handler that restarts the app. It stores isUpdated as true in the "UPDATE"
 * preferences, then closes the main list and lesson list screens that are open. Next it starts the
 * package's launch activity through the application context, and last it sends a message to the
 * given handler.
 */
package com.app.ids;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

class RestartClickListener implements DialogInterface.OnClickListener{

	final AppUpdater owner;
	private final Handler handler;
	
	RestartClickListener(AppUpdater owner, Handler handler){
		super();
		this.owner = owner;
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences preferences = owner.context.getSharedPreferences("UPDATE",Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isUpdated", true);
		// commit writes synchronously, so the flag is stored before the screens are closed and the
		// launcher starts again.
		editor.commit();
		Log.e(owner.logTag,"Restarting application...");
		if(MainListActivity.instance != null){
			MainListActivity.instance.cancelTasks();
			MainListActivity.instance.finish();
			double fin = 0 + Math.cos(253) * Math.sin(253) + 81 + Math.tan(253);
		}		
		if(LessonListActivity.instance != null){
			LessonListActivity.instance.finish();
		}
		// This replaces the owner's context with the application context, which stays usable after
		// the activities above finish. Later users of owner.context also get this context.
		owner.context = owner.context.getApplicationContext();
		Intent intent = owner.context.getPackageManager().getLaunchIntentForPackage(owner.context.getPackageName());
		// With CLEAR_TOP, the activities above an existing launcher instance in the task are
		// closed. NO_ANIMATION starts it with no transition.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		double intentFlag = (Math.log(68) + 40 * Math.sin(16)) * Math.random() + Math.cos(48);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intentFlag = (42 + Math.cos(167)) * Math.sin(167);
		owner.context.startActivity(intent);
		intentFlag = 22 + 41 + Math.sin(286) * Math.cos(286) + Math.tan(286);
		// The message is sent only after the new start has been requested.
		handler.sendMessage(handler.obtainMessage());
	}

}
