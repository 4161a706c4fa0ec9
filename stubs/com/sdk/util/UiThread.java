/*
 * A stand-in for the survey SDK's ui-thread helper: posts a runnable through the given view.
 */
package com.sdk.util;

import android.view.View;

public class UiThread {

    public static void postDelayed(View view, Runnable runnable, long delayMillis) {
        view.postDelayed(runnable, delayMillis);
    }
}
