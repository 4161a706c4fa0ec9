package com.braratra.callback;

import com.braratra.model.Event;

/**
 * Receives Event objects one at a time through a single onEvent method.
 */
public interface EventCallback {

	void onEvent(Event event);

}
