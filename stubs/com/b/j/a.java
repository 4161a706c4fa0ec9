/*
 * Stand-in for the survey SDK's entry point, as the app calls it: a(activity, key, position,
 * padding) starts it, b() hides its panel, a() shows its panel. No survey service is reached:
 * a survey is received only when surveyAvailable is set, and the panel is shown by telling the
 * app it was opened.
 */
package com.b.j;

import android.app.Activity;

import com.sdk.model.AnchorPosition;

public final class a {

	public static boolean surveyAvailable;
	public static boolean panelShown;
	private static Activity host;

	public static void a(Activity activity, String key, AnchorPosition position, int padding) {
		host = activity;
		if (surveyAvailable && activity instanceof com.b.i.b) {
			((com.b.i.b) activity).a(true);
		}
	}

	public static void b() {
		panelShown = false;
	}

	public static void a() {
		panelShown = true;
		if (host instanceof com.b.i.c) {
			((com.b.i.c) host).b();
		}
	}
}
