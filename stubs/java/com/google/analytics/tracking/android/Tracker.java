// Stand-in for Google Analytics v2's Tracker: logs the views it is given.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {

	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	/**
	 * Only logs here, while the library's tracker sends a hit.
	 */
	public void sendView(String appScreen) {
		Log.i("Tracker", trackingId + " sendView " + appScreen);
	}
}
