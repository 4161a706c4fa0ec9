package com.braratra.callback;

/**
 * Single no-argument hook; the key listener runs it on back presses.
 */
public interface Callback {

	public void call();

}
