/*
 * Runnable that first stores its captured result on the owner and only afterwards hands it to
 * owner.indicatorListener, if one is set.
 */
package com.b.lifecycle;

import com.sdk.model.Result;

class PanelShowTask implements Runnable{

	final LifeCycle owner;
	final Result result;
	
	PanelShowTask(LifeCycle owner, Result result){
		this.owner=owner;
		this.result=result;
	}
	
	@Override
	public void run() {
		this.owner.storeResult(this.result);
		
		if(this.owner.indicatorListener != null) {
			this.owner.indicatorListener.onResult(this.result);
		}
	}

}
