/*
 * A stand-in for the survey SDK's lifecycle object, which the listeners and tasks of this package
 * share. It holds only the state they read and write; its four methods do nothing.
 */
package com.b.lifecycle;

import android.content.Context;

import com.sdk.model.Result;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;

class LifeCycle {

	static final Object lock = new Object();

	boolean checkedAfterRegister;
	boolean checkedAfterJson;
	int assetsLeftToCopy;
	HashMap<String, String> urlsToReplace = new HashMap<String, String>();

	Context context;
	String baseUrl;
	String apiKey;
	File cache;

	Timer timer;
	int timerTimes;
	IndicatorListener indicatorListener;

	void setAdvertisingId(String id) {
	}

	void handleIndicatorResult(Result result) {
	}

	void checkPanel(Result result) {
	}

	void storeResult(Result result) {
	}
}
