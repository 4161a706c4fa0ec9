package com.braratra.callback;

import java.util.HashMap;

import com.sdk.model.Message;

/**
 * Bridge contract: supplies a raw map of values and receives delay, size, show, hide, message and
 * script notifications.
 */
public interface WebViewBridge {

	public HashMap getValues();

	public void onDelay(int jDelay);

	public void onSize(int size);

	public void onShow();

	public void onMessage(Message message);

	public void onScript(String script);

	public void onHide();

}
