/*
 * A stand-in for the survey SDK's web view: a plain WebView with the back-press callback that
 * the key listener runs.
 */
package com.braratra.input;

import android.content.Context;
import android.webkit.WebView;

import com.braratra.callback.Callback;

public class SurveyWebView extends WebView {

	Callback callback;

	public SurveyWebView(Context context) {
		super(context);
	}
}
