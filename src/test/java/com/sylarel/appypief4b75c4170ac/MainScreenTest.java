/*
 * Tests the main screen after an offline launch. URL commands from the page's WebView client open,
 * place and close the second WebView panel. PDF links in the panel go through OpenPDF, volume keys
 * step the music stream, and Back either steps the page history or finishes.
 */
package com.sylarel.appypief4b75c4170ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTestBase {

	/**
	 * JUnit creates a new instance for each test method, so every test gets its own fresh launch
	 * from these field initializers.
	 */
	MyPhoneGapActivity activity = launch(false);
	WebView page = activity.findViewById(R.id.tutorialView);
	WebView panel = activity.findViewById(R.id.tutorialView1);

	/**
	 * Hands the URL to the page's client as if the page had navigated there. It then checks that
	 * the panel is visible, has loaded panelUrl and leaves bottomMargin pixels below it.
	 */
	void fromPage(String url, String panelUrl, int bottomMargin) {
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(panelUrl, shadowOf(panel).getLastLoadedUrl());
		assertEquals(bottomMargin, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).bottomMargin);
	}

	@Test
	public void panelCommandsFromThePage() {
		fromPage("firsthttp://example.com/first", "http://example.com/first", 80);
		assertEquals("http://example.com/first", activity.firstItem);
		fromPage("showhttp://example.com/show", "http://example.com/show", 0);
		// show empties firstItem, which first had set to its URL.
		assertEquals("", activity.firstItem);
		fromPage("bottomhttp://example.com/bottom", "http://example.com/bottom", 80);
		// removeWebSite: hides the panel again and reloads the local start page in the main view.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "removeWebSite:");
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals("file:///android_asset/www/index.html", shadowOf(page).getLastLoadedUrl());

		// A file: URL ending in close finishes the activity.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "file:///android_asset/www/close");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pdfLinkInThePanelOpensTheViewer() {
		WebViewClient client = shadowOf(panel).getWebViewClient();
		// An ordinary http URL loads inside the panel (false) and shows the progress dialog pd,
		// which onPageFinished then hides.
		assertFalse(client.shouldOverrideUrlLoading(panel, "http://example.com/"));
		assertTrue(activity.pd.isShowing());
		client.onPageFinished(panel, "http://example.com/");
		assertFalse(activity.pd.isShowing());

		// Clears the starts recorded so far, such as the splash screen, so the next started
		// activity is the one caused by the PDF link.
		shadowOf(activity).clearNextStartedActivities();
		// A .pdf link is taken over (true) and sent to OpenPDF. That activity is then run to check
		// the typed ACTION_VIEW intent it starts.
		assertTrue(client.shouldOverrideUrlLoading(panel, "http://example.com/menu.pdf"));
		Intent open = shadowOf(activity).getNextStartedActivity();
		Activity openPdf = Robolectric.buildActivity(OpenPDF.class, open).setup().get();
		Intent view = shadowOf(openPdf).getNextStartedActivity();
		assertEquals("http://example.com/menu.pdf", view.getDataString());
		assertEquals("application/pdf", view.getType());
	}

	@Test
	public void keysChangeVolumeAndGoBack() {
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Starting from volume 5, up must give 6 and down must return to 5, one step per key.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Two history entries let the page go back, so Back calls goBack once instead of
		// finishing.
		shadowOf(page).pushEntryToHistory("file:///android_asset/www/index.html");
		shadowOf(page).pushEntryToHistory("file:///android_asset/www/index.html#more");
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals(1, shadowOf(page).getGoBackInvocations());
		assertFalse(activity.isFinishing());

		// with the panel opened by "first", Back closes
		fromPage("firsthttp://example.com/first", "http://example.com/first", 80);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(activity.isFinishing());
	}
}
