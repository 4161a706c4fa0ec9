package com.braratra.callback;

/**
 * Receives focus changes as a flag saying whether the keyboard should show.
 */
public interface FocusCallback {

	void onFocusChanged(boolean shouldKeyboardBeVisible);

}
