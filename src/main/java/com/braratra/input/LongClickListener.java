/*
 * Consumes every long press on the survey web view and only logs it, so no default long-press
 * action runs.
 */
package com.braratra.input;

import android.view.View;

import com.b.lifecycle.Log;

class LongClickListener implements View.OnLongClickListener {

	final SurveyWebView webView;

	LongClickListener(SurveyWebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean onLongClick(View v) {
		Log.info("PollfishWebView", "onLongClick");
		return true;
	}

}
