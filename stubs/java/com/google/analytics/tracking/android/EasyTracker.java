// Stand-in for Google Analytics v3's EasyTracker: takes the calls the app makes and sends
// nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EasyTracker {

	private static EasyTracker sInstance;

	private final Map<String, String> mFields = new HashMap<String, String>();

	public static synchronized EasyTracker getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new EasyTracker();
		}
		return sInstance;
	}

	public void set(String key, String value) {
		mFields.put(key, value);
	}

	public void send(Map<String, String> params) {
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
