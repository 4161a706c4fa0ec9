package com.braratra.callback;

/**
 * Single no-argument hook named onReady that returns nothing.
 */
public interface ReadyCallback {

	void onReady();

}
