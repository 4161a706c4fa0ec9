/*
 * Timer task that polls using a result fixed at construction. A non-null result goes to
 * owner.checkPanel on every run, and the attempt count is left alone. A null result increments
 * owner.timerTimes until it passes 100; the task then cancels and clears owner.timer and resets
 * the count. An exception gets the same cleanup.
 */
package com.b.lifecycle;

import com.sdk.util.report.ErrorReporter;
import com.sdk.model.Result;

import java.util.TimerTask;

class PanelCheckTask extends TimerTask{

	final LifeCycle owner;
	final Result result;
	
	PanelCheckTask(LifeCycle owner, Result result){
		this.owner=owner;
		this.result=result;
	}
	
	@Override
	public void run() {
		Log.info("LifeCycle", "checking if panelObject!=null after coming from registering timerTimes: "+owner.timerTimes);
		try {
			if (result!=null) {
				owner.checkPanel(result);
			} else {
				// give up after more than 100 attempts
				if(result==null && owner.timerTimes>100) {
					if(owner.timer!=null) {
						owner.timer.cancel();
						owner.timer=null;
					}
					owner.timerTimes=0;
					Log.info("LifeCycle", "panelObject == null - canceling timer - tried too many times - timerTimes>100");
				} else {
					owner.timerTimes++;
					Log.info("LifeCycle", "panelObject == null - trying again for timerTimes: "+owner.timerTimes);
				}
			}
		} catch(Exception ex) {
			Log.error("LifeCycle", "timer: e: "+ex);
			ErrorReporter.report(ex);
			if(owner.timer!=null) {
				owner.timer.cancel();
				owner.timer=null;
			}
			owner.timerTimes=0;
		}
	}
}
