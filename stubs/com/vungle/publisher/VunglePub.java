/*
 * Stand-in for the video-ad SDK. No ad service is reached: an ad is playable only when playable
 * is set, and playAd plays it by telling the listeners it started, was watched whole, and ended.
 */
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {

	private static final VunglePub INSTANCE = new VunglePub();
	public boolean playable;
	private EventListener[] listeners = new EventListener[0];

	public static VunglePub getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String appId) {
	}

	public void setEventListeners(EventListener... eventListeners) {
		listeners = eventListeners;
	}

	public boolean isAdPlayable() {
		return playable;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void playAd() {
		final int length = 30000;
		for (EventListener listener : listeners) {
			listener.onAdStart();
			listener.onVideoView(true, length, length);
			listener.onAdEnd(true);
		}
	}
}
