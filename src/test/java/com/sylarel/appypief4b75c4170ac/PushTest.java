/*
 * Runs the GCM path end to end. Launch asks GCM for an id. The GCM receiver hands GCM's intents to
 * GCMIntentService. The id ends up stored on the device and recorded by a local AppBuilderServer.
 * A pushed message yields a notification whose intent reopens the activity with the text in an
 * alert.
 */
package com.sylarel.appypief4b75c4170ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import appbuilder.AppBuilderServer;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

public class PushTest extends AppTestBase {

	/** Plays GCM's part: its intent reaches the app's receiver, which starts GCMIntentService. */
	void fromGcm(Intent intent) {
		// Cleared first, so getNextStartedService returns the service the receiver starts for this
		// intent and not an earlier one, such as launch's REGISTER request.
		shadowOf(app).clearStartedServices();
		app.sendBroadcast(intent);
		// Idling delivers the broadcast to the receiver, which only records a service start. The
		// service is then built and its intent handled by hand, as Robolectric does not run
		// started services itself.
		shadowOf(Looper.getMainLooper()).idle();
		Robolectric.buildIntentService(GCMIntentService.class, shadowOf(app).getNextStartedService())
				.create().handleIntent();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void registrationIdIsKeptOnTheAppServer() throws Exception {
		AppBuilderServer server = new AppBuilderServer(0, stored);
		store(appXml("127.0.0.1:" + server.port(), 1, ""));
		launch(true);
		drain();
		// With no registration id stored yet, launch asks GCM for one through a REGISTER service
		// intent.
		assertEquals("com.google.android.c2dm.intent.REGISTER", shadowOf(app).getNextStartedService().getAction());

		fromGcm(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-1"));
		assertEquals("reg-1", GCMRegistrar.getRegistrationId(app));
		assertEquals("reg-1", server.registrations.get("f4b75c4170ac"));
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));

		// an id that the server lacks is registered at launch
		server.registrations.clear();
		// The device keeps its id while both the server's record and the on-server flag are
		// dropped, so this launch must send the known id again.
		GCMRegistrar.setRegisteredOnServer(app, false);
		launch(true);
		drain();
		assertEquals("reg-1", server.registrations.get("f4b75c4170ac"));
		server.stop();
	}

	@Test
	public void messageIsNotifiedAndShownInAnAlert() throws Exception {
		launch(false);
		drain();
		fromGcm(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Sale today"));
		// Whatever wake lock was taken most recently must be free again once the message has been
		// handled.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		// The notification's pending intent is opened as a tap would open it, and the relaunched
		// activity must show the message in an alert.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		Robolectric.buildActivity(MyPhoneGapActivity.class, open).setup();
		assertEquals("Sale today", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
