/*
 * A stand-in for the survey SDK's device description: it describes nothing and returns an empty
 * JSON object.
 */
package com.b.lifecycle;

import android.content.Context;

class DeviceInfo {

	static String buildDeviceInfo(Context context) {
		return "{}";
	}
}
