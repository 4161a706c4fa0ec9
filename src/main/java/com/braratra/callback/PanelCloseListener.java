package com.braratra.callback;

/**
 * Single no-argument completion hook, onDone, returning nothing.
 */
public interface PanelCloseListener {

	void onDone();

}
