package com.braratra.callback;

/**
 * Single no-argument action hook with a run method and no result.
 */
public interface ActionCallback {

	void run();

}
