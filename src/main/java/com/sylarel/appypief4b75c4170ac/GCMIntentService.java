/*
 * Receives the GCM callbacks. A new registration id is passed to ServerUtilities together with the
 * shared APP_ID. A message is saved in MyPhoneGapActivity's static lastNotification, broadcast
 * in-app and posted as a notification whose tap reopens MyPhoneGapActivity with fromnotification
 * set.
 */
package com.sylarel.appypief4b75c4170ac;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

/** Answers GCM: registers the id with the app's server and shows push messages. */
public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		// APP_ID is a static field set during launch, so this relies on the app having been
		// launched in this process.
		ServerUtilities.register(context, MyApplicationName.APP_ID, registrationId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		String message = intent.getStringExtra("message");
		// The text travels through this shared static field and not through the notification's
		// intent, which only carries fromnotification.
		MyPhoneGapActivity.lastNotification = message;
		context.sendBroadcast(new Intent("com.example.pushnotification.DISPLAY_MESSAGE")
				.putExtra("message", message));

		Intent open = new Intent(context, MyPhoneGapActivity.class);
		open.putExtra("fromnotification", true);
		// CLEAR_TOP brings back an existing MyPhoneGapActivity instead of stacking another.
		// NEW_TASK is set because the intent is started from outside an activity.
		open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		// Notification id 0 is fixed, so each new message replaces the previous one.
		// FLAG_UPDATE_CURRENT refreshes the pending intent's extras, and auto-cancel removes the
		// notification when it is tapped.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setContentIntent(PendingIntent.getActivity(context, 0, open,
						PendingIntent.FLAG_UPDATE_CURRENT))
				.setAutoCancel(true).build();
		((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).notify(0, notification);
	}
}
