/*
 * Key handler for the survey web view: back and enter key-downs, plus two other action codes, make
 * the page drop input focus through a javascript URL.
 */
package com.braratra.input;

import android.view.KeyEvent;
import android.view.View;

import com.b.lifecycle.Log;

class KeyListener implements View.OnKeyListener {

	final SurveyWebView webView;

	KeyListener(SurveyWebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		Log.info("PollfishWebView", "onKeyDown: " + keyCode + " event.getAction(): " + event.getAction());
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					// Back first runs the view's callback, then makes the page drop focus, and
					// consumes the key.
					webView.callback.call();
					webView.loadUrl("javascript:Pollfish.nativeAccess.loseFocus(true);");
					return true;
				case KeyEvent.KEYCODE_ENTER:
					webView.loadUrl("javascript:Pollfish.nativeAccess.loseFocus(true);");
					return true;
				default:
					break;
			}
		} else if (event.getAction() == 3 ||
				event.getAction() == 6) {
			webView.loadUrl("javascript:Pollfish.nativeAccess.loseFocus(true);");
			return true;
		}

		// Other keys are not consumed, so the view handles them as usual.
		return false;
	}

}
