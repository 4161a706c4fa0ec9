/*
 * Public holder that keeps one SurveyWebView reference in a package-visible field.
 */
package com.braratra.input;

public class WebViewHolder {

	final SurveyWebView webView;
	
	public WebViewHolder(SurveyWebView webView) {
		this.webView = webView;
	}
}
