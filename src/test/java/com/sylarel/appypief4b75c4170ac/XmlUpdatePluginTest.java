/*
 * Drives XmlUpdatePlugin through the Cordova bridge the way the page's cordova.exec would.
 * xmlUpdate starts XmlUpdate for a result and answers the callback with the stored text. A
 * cancelled result resends the last text, and an unknown action gets INVALID_ACTION.
 */
package com.sylarel.appypief4b75c4170ac;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.apache.cordova.CordovaWebView;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class XmlUpdatePluginTest extends AppTestBase {

	@Test
	public void pageGetsTheStoredAppXmlThroughTheBridge() throws Exception {
		MyPhoneGapActivity activity = launch(false);
		CordovaWebView page = activity.findViewById(R.id.tutorialView);
		CordovaWebView.Bridge bridge = (CordovaWebView.Bridge) shadowOf(page).getJavascriptInterface("_cordovaNative");
		ShadowActivity shadow = shadowOf(activity);
		shadow.clearNextStartedActivities();
		// The expected javascript: URL, where %d takes the callback id and the stored text appears
		// JSON-quoted.
		String answer = "javascript:cordova.callbackFromNative('XmlUpdatePlugin%d','OK',"
				+ JSONObject.quote(stored()) + ",false)";

		bridge.exec("XmlUpdatePlugin", "xmlUpdate", "XmlUpdatePlugin0", "[]");
		// The plugin asks the activity to start XmlUpdate for a result rather than reading the
		// file itself.
		Intent started = shadow.getNextStartedActivityForResult().intent;
		assertEquals(XmlUpdate.class.getName(), started.getComponent().getClassName());
		ShadowActivity xmlUpdate = shadowOf(Robolectric.buildActivity(XmlUpdate.class, started).setup().get());
		// The result is handed back to the launching activity by hand, passing XmlUpdate's own
		// result code and data.
		shadow.receiveResult(started, xmlUpdate.getResultCode(), xmlUpdate.getResultIntent());
		assertEquals(String.format(answer, 0), shadowOf(page).getLastLoadedUrl());

		// a cancelled run resends the last text
		bridge.exec("XmlUpdatePlugin", "xmlUpdate", "XmlUpdatePlugin1", "[]");
		// The earlier intent is reused with RESULT_CANCELED and no data. The answer must still
		// carry the text from the previous run under the new callback id.
		shadow.receiveResult(started, Activity.RESULT_CANCELED, null);
		assertEquals(String.format(answer, 1), shadowOf(page).getLastLoadedUrl());

		// reload is not one of the plugin's actions, so the bridge's answer carries INVALID_ACTION
		// and a null message.
		bridge.exec("XmlUpdatePlugin", "reload", "XmlUpdatePlugin2", "[]");
		assertEquals("javascript:cordova.callbackFromNative('XmlUpdatePlugin2','INVALID_ACTION',null,false)",
				shadowOf(page).getLastLoadedUrl());
	}
}
