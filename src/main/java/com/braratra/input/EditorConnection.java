/*
 * Input-connection wrapper for the survey web view: completion commits and editor actions both
 * make the page drop focus and never reach the wrapped target.
 */
package com.braratra.input;

import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.b.lifecycle.Log;

class EditorConnection extends InputConnectionWrapper {

	final SurveyWebView webView;

	public EditorConnection(SurveyWebView webView, InputConnection target) {
		// Passing false means the target cannot be replaced later with setTarget.
		super(target, false);

		this.webView = webView;
		Log.info("PollfishWebView", "MyConnection wrapped: " + target);
	}

	@Override
	public boolean commitCompletion(CompletionInfo text) {
		Log.info("PollfishWebView", "commitCompletion: " + text);
		webView.loadUrl("javascript:Pollfish.nativeAccess.loseFocus(true);");
		return true;
	}

	@Override
	public boolean performEditorAction(int actionCode) {
		Log.info("PollfishWebView", "performEditorAction: " + actionCode);
		webView.loadUrl("javascript:Pollfish.nativeAccess.loseFocus(true);");
		return true;
	}
}
