package com.braratra.callback;

import com.sdk.model.Result;

/**
 * Receives a Result object through a single onResult method with no return.
 */
public interface ResultCallback {

	void onResult(Result result);

}
