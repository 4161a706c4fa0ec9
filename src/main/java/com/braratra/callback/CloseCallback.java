package com.braratra.callback;

/**
 * Single hook, onClose, taking no arguments and returning nothing.
 */
public interface CloseCallback {

	void onClose();

}
