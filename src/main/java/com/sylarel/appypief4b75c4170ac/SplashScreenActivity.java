/*
 * Shows the splash layout, then queues finish() on a Handler bound to the main looper, to run
 * SPLASH_TIME later.
 */
package com.sylarel.appypief4b75c4170ac;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/** Shows the app's name over the main screen, then finishes by itself. */
public class SplashScreenActivity extends Activity {

	/**
	 * In milliseconds, so 2000 is two seconds. LaunchTest idles the looper for three seconds and
	 * expects the activity to be finishing.
	 */
	private static final int SPLASH_TIME = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				finish();
			}
		}, SPLASH_TIME);
	}
}
