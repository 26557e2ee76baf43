/*
 * Launches offline twice. The first run, with no stored file, checks the title-less window, the
 * page loaded from the assets with JavaScript on, the hidden panel, the settings copied into the
 * stored file, an ad request and a splash screen that closes itself. The second run checks that an
 * existing stored file is kept and that its uaId reaches the tracker.
 */
package com.sylarel.appypief4b75c4170ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class LaunchTest extends AppTestBase {

	@Test
	public void launchShowsThePageAdAndCopiesTheSettingsOnce() throws Exception {
		MyPhoneGapActivity activity = launch(false);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		WebView page = activity.findViewById(R.id.tutorialView);
		assertEquals("file:///android_asset/www/index.html", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());
		assertEquals(View.GONE, activity.findViewById(R.id.tutorialView1).getVisibility());
		// No file was stored before this launch, so this content must have been written by the
		// launch itself.
		assertTrue(stored().contains("<reseller>apps.appbuilder.example</reseller>"));
		// The AdView class here logs "loadAd " followed by the request, so a first word of loadAd
		// shows that an ad was requested.
		assertEquals("loadAd", ShadowLog.getLogsForTag("AdView").get(0).msg.split(" ")[0]);

		Intent splash = shadowOf(activity).getNextStartedActivity();
		assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
		Activity splashScreen = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
		// Three seconds of simulated time passes the splash's two-second delay, so its queued
		// finish() has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splashScreen.isFinishing());

		// a stored file is kept; its uaId turns on analytics; no account address is logged
		String withTracker = appXml("apps.appbuilder.example", 1, "UA-1");
		store(withTracker);
		// An account exists, so a launch that printed account names would have an address to
		// print. Standard output is captured around the launch only.
		shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.google"));
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		launch(false);
		System.setOut(console);
		assertFalse(out.toString().contains("user@example.com"));
		assertEquals(withTracker, stored());
		// The Tracker here logs the tracking id, then sendView, then the screen name. So the
		// stored uaId UA-1 became the tracker's id, and the view sent is named Sylarel.
		assertEquals("UA-1 sendView Sylarel", ShadowLog.getLogsForTag("Tracker").get(0).msg);
	}
}
