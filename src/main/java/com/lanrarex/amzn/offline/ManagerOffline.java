package com.lanrarex.amzn.offline;

import android.app.Activity;

import com.lanrarex.amzn.R;

public class ManagerOffline {

	/**
	 * Replaces the activity's screen with the offline screen.
	 */
	public static void loadErrorActivity(Activity activity) {
		activity.setContentView(R.layout.offline);
	}
}
