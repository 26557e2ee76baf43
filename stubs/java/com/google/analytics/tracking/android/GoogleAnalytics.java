// Stand-in for Google Analytics v2's GoogleAnalytics: hands out trackers; nothing is sent anywhere.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {

	/**
	 * Returns a new object on each call, unlike the library's shared singleton.
	 */
	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics();
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
