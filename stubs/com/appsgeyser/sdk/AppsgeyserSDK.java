// Stand-in for the ad and analytics SDK, which is not rebuilt here: every call does nothing.
package com.appsgeyser.sdk;

import android.app.Activity;

public class AppsgeyserSDK {
	public static void takeOff(Activity activity, String widgetId, String startEvent, String templateVersion) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}
}
