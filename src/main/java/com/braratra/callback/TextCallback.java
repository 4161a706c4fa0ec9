package com.braratra.callback;

/**
 * Receives text through onText as a single JSON-format string argument.
 */
public interface TextCallback {

	void onText(String json);

}
