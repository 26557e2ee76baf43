/*
 * Hosts a Cordova web view that loads the bundled index page, plus a second web view panel that
 * the page opens through specially prefixed URLs, and wires ads, analytics, GCM push registration
 * and a call-state listener around them. On create it copies the bundled sylarel.xml into internal
 * storage if absent, then reads appId, reseller, version, appMobId and uaId from that copy.
 * getAppId must run before updateApplicationXML, since it sets AppId, AppVersion and the SOAP URL.
 * When online, a SOAP appXml call may return a link to a newer sylarel.xml, which DownloadFile
 * writes to a .part file and renames over the stored copy.
 */
package com.sylarel.appypief4b75c4170ac;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.doubleclick.DfpAdView;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gcm.GCMRegistrar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

@SuppressLint("NewApi")
@TargetApi(9)
public class MyPhoneGapActivity extends Activity implements CordovaInterface {

	/**
	 * Main view showing the bundled page; panelView below is the secondary panel it opens and
	 * hides through intercepted URLs.
	 */
	CordovaWebView cwv; // webview variable
	WebView panelView;
	TelephonyManager mgr;
	ProgressDialog pd;
	String AppVersion;
	String addId;
	String uAId;
	DatabaseHelper myDbHelper;
	/**
	 * Set from getAppId in onCreate and read later by updateApplicationXML and the GCM
	 * registration tasks on other threads.
	 */
	static String AppId;
	/**
	 * Read only as the alert text when the launching intent carries the fromnotification extra.
	 */
	static String lastNotification;
	@SuppressLint("NewApi")
	private static final String URL = "http://apps.appbuilder.example/services/soap/";
	private static final String NAMESPACE = "http://apps.appbuilder.example/services/soap/";
	ConnectionDetector cdConnectionDetector;
	private DfpAdView adView;
	private static final String METHOD_NAME = "appXml";
	private static final String SOAP_ACTION = "http://schemas.xmlsoap.org/wsdl/";
	private AudioManager audio;
	private CordovaPlugin activityResultCallback;
	private Object activityResultKeepRunning;
	private Object keepRunning;
	AsyncTask<Void, Void, Void> mRegisterTask;
	String appName = null;
	/**
	 * Holds the URL opened with the "first" prefix; while non-empty, Back finishes the activity
	 * instead of stepping back. The "show" and "bottom" prefixes reset it to empty.
	 */
	String firstItem = "";
	AlertDialogManager alert = new AlertDialogManager();
	/**
	 * Counts reloads in onReceivedError; it stops increasing at 3.
	 */
	private int retryCount = 0;

	/**
	 * Registered by RegisterGCMServiceTask for the display-message action and unregistered in
	 * onDestroy; each broadcast briefly takes and drops the wake lock through WakeLocker.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			WakeLocker.acquire(getApplicationContext());
			WakeLocker.release();
		}
	};

	// Allows network calls on the main thread
	static {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
	}

	/**
	 * Volume keys move the music stream one step, show the system volume UI and consume the event.
	 * For Back: with main-view history and an empty firstItem it steps back and consumes; with
	 * firstItem set it finishes. Without history it finishes if the panel is hidden, or if it is
	 * visible and firstItem is set.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_BACK:
			if (cwv.canGoBack()) {
				if (!firstItem.equals("")) {
					finish();
				} else {
					cwv.goBack();
					return true;
				}

			} else {
				// A visible panel with an empty firstItem leaves Back doing nothing here.
				if (panelView.getVisibility() == View.VISIBLE) {
					if (!firstItem.equals("")) {
						finish();
					}

				} else {
					finish();
				}
			}

		}

		// Every other key, and every Back path that does not step back, returns false and leaves
		// the event unconsumed.
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Config.init(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		System.out.println("layout called");
		// Must run before getAppId, getAdId and getAnalyticsId, which all parse the internal copy
		// this creates.
		copyAappypieXMl();
		cdConnectionDetector = new ConnectionDetector(this);
		Intent intent = new Intent();
		intent.setClass(this, SplashScreenActivity.class);
		// The splash activity is started on top while this activity keeps building its views
		// underneath.
		startActivity(intent);
		System.out.println("SplashScreenActivity called");
		cwv = findViewById(R.id.tutorialView);
		panelView = findViewById(R.id.tutorialView1);
		pd = new ProgressDialog(this);
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		MyApplicationName.APP_NAME = getResources().getString(
				R.string.app_name);
		// Both branches configure the main view identically; the only difference is the
		// fixJellyBeanIssues call on API 16 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			fixJellyBeanIssues();
			cwv.clearCache(true);
			cwv.loadUrl("file:///android_asset/www/index.html");

			WebSettings webSettings = cwv
					.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setBuiltInZoomControls(true);
			cwv.getSettings().setLoadWithOverviewMode(
					true);
			cwv.requestFocus();
			cwv.requestFocusFromTouch();
		} else {
			cwv.clearCache(true);
			cwv.loadUrl("file:///android_asset/www/index.html");
			WebSettings webSettings = cwv
					.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setBuiltInZoomControls(true);
			cwv.getSettings().setLoadWithOverviewMode(
					true);
			cwv.requestFocus();
			cwv.requestFocusFromTouch();

		}

		// Intercepts main-view navigations that drive the panel: the prefixes "show", "bottom" and
		// "first" are 4, 6 and 5 characters long and are stripped before loading. For example,
		// "showpage.html" loads "page.html" with a top-only margin. The close check does not
		// return, so a close URL still falls through the chain below and reaches super.
		cwv.setWebViewClient(new CordovaWebViewClient(this, cwv) {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.equals("file:///android_asset/www/close")) {
					MyPhoneGapActivity.this.finish();
				}
				if (url.equalsIgnoreCase("removeWebSite:")) {
					panelView.setVisibility(View.GONE);
				} else if (url.startsWith("show")) {
					// Each prefix branch clears the panel's history, cache and view first, so Back
					// inside the panel never returns to a previous page.
					String pageUrl = url.substring(4);
					firstItem = "";
					panelView.clearHistory();
					panelView.clearCache(true);
					panelView.clearView();
					panelView.loadUrl(pageUrl);
					panelView.setVisibility(View.VISIBLE);
					changeMarginBottom();

				} else if (url.startsWith("bottom")) {
					String pageUrl = url.substring(6);
					firstItem = "";
					panelView.clearHistory();
					panelView.clearCache(true);
					panelView.clearView();
					panelView.loadUrl(pageUrl);
					panelView.setVisibility(View.VISIBLE);
					changeMarginMatrix();
				} else if (url.startsWith("first")) {
					String pageUrl = url.substring(5);
					firstItem = pageUrl;
					panelView.clearHistory();
					panelView.clearCache(true);
					panelView.clearView();
					panelView.loadUrl(pageUrl);
					panelView.setVisibility(View.VISIBLE);
					changeMarginMatrix();
				}

				// Panel settings are reapplied on every intercepted URL, including ones that match
				// no prefix.
				WebSettings webSettings = panelView
						.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
				webSettings.setBuiltInZoomControls(true);
				panelView.getSettings().setLoadWithOverviewMode(true);
				panelView.getSettings().setUseWideViewPort(true);
				panelView.requestFocus();
				panelView.requestFocusFromTouch();

				// The Cordova client's own answer decides whether the main view loads the URL.
				return super.shouldOverrideUrlLoading(view, url);
			}
		});

		// for bottompannel
		panelView.setWebViewClient(new WebViewClient() {
			// Every panel navigation shows the progress dialog. A URL ending in "pdf"
			// (case-sensitive, no dot required) opens in OpenPDF and returns true so the panel
			// does not load it. Anything else returns false, lets the panel load, and
			// onPageFinished dismisses the dialog.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean b = false;
				if (!pd.isShowing()) {
					pd.setMessage("Please wait Loading...");
					pd.show();
				}
				if (url.endsWith("pdf")) {

					try {
						openPDF(url);
						pd.dismiss();

					} catch (Exception e) {
						Log.d("ChildBrowser", "This should never happen");
					}

					b = true;
				}
				return b;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				System.out.println("on finish");
				if (pd.isShowing()) {
					pd.dismiss();
				}
			}

		});
		// getAppId also sets AppVersion and the SOAP URL and namespace, which updateApplicationXML
		// depends on.
		AppId = getAppId();
		if (cdConnectionDetector.isConnectingToInternet()) {
			// the SOAP call blocks: it runs off the UI thread
			AsyncTask.execute(new Runnable() {
				public void run() {
					updateApplicationXML();
				}
			});
			System.out.println("Application updation called");
		}
		addId = getAdId();
		uAId = getAnalyticsId();
		// getAnalyticsId returns "" on any failure, so the tracker exists only for an id longer
		// than one character; onStart applies the same test before using mGaTracker.
		if (uAId != null && uAId.trim().length() > 1) {
			mGaInstance = GoogleAnalytics.getInstance(this);
			mGaTracker = mGaInstance.getTracker(uAId);
		}
		// This local AdView shadows the adView field, which stays unassigned.
		AdView adView = this.findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		final Account[] accounts = AccountManager.get(getApplicationContext())
				.getAccounts();
		// Only logs when an account name matches the email pattern; no account data is kept.
		for (Account account : accounts) {
			if (emailPattern.matcher(account.name).matches()) {
				System.out.println("Account email found");
			}
		}

		if (getIntent().getBooleanExtra("fromnotification", false)) {
			alert.showAlertDialog(this, MyApplicationName.APP_NAME
					+ " Notification", lastNotification, 2);

		}
		// Device and manifest checks run before the registration task is started.
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		try {
			// Starting the GCM Service
			RegisterGCMServiceTask objRegisterGCMServiceTask = new RegisterGCMServiceTask();
			objRegisterGCMServiceTask.execute("Registering GCM Service.....");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// On ringing and off-hook the listener creates a MediaPlayer and releases it at once; idle
		// does nothing. onDestroy removes this listener with LISTEN_NONE.
		phoneStateListener = new PhoneStateListener() {
			public void onCallStateChanged(int state, String incomingNumber) {

				if (state == TelephonyManager.CALL_STATE_RINGING) {
					MediaPlayer mp = new MediaPlayer();
					mp.release();
				} else if (state == TelephonyManager.CALL_STATE_IDLE) {

				} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
					MediaPlayer mp = new MediaPlayer();
					mp.release();
				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};
		mgr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (mgr != null) {
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	/**
	 * Used for the "bottom" and "first" prefixes: the panel fills the parent minus top and bottom
	 * margins in pixels, 50/60 on large screens and 75/80 otherwise.
	 */
	private void changeMarginMatrix() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		if (isTablet(this)) {
			params.setMargins(0, 50, 0, 60);
		} else {
			params.setMargins(0, 75, 0, 80);
		}
		panelView.setLayoutParams(params);
	}

	/**
	 * Used for the "show" prefix: only a top margin, 50 pixels on large screens and 70 otherwise,
	 * so the panel reaches the bottom edge.
	 */
	private void changeMarginBottom() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		if (isTablet(this)) {
			params.setMargins(0, 50, 0, 0);
		} else {
			params.setMargins(0, 70, 0, 0);
		}
		panelView.setLayoutParams(params);
	}

	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;

	/**
	 * CLEAR_TOP brings an existing OpenPDF instance forward and drops activities above it; the PDF
	 * address travels in the websiteLink extra.
	 */
	private void openPDF(String pdfUrl) {
		Intent intent = new Intent(this, OpenPDF.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("websiteLink", pdfUrl);
		this.startActivity(intent);
	}

	/**
	 * Skips the call unless getAppId has set AppId and AppVersion. AppVersion must parse as an
	 * int; otherwise the NumberFormatException is caught and xmlvalue stays empty. The reply's
	 * first body property is the payload, either a no-update message or a file link.
	 */
	public void updateApplicationXML() {

		String xmlvalue = "";
		System.out.println("updateApplicationXML " + AppId + "  " + AppVersion);
		if (AppId != null && AppVersion != null) {

			SoapObject request = null;
			String url = MyApplicationName.SOAP_URL;
			String nameSpace = MyApplicationName.SOAP_NAMESPACE;

			try {
				request = new SoapObject(nameSpace, "appXml");
				AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(
						url);

				request.addProperty("appId", AppId);
				request.addProperty("prevVersion",
						Integer.parseInt(AppVersion));

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.setOutputSoapObject(request);
				androidHttpTransport.call(MyApplicationName.SOAP_ACTION, envelope);
				KvmSerializable ks = (KvmSerializable) envelope.bodyIn;
				xmlvalue = ks.getProperty(0).toString();
				// Spaces are removed before comparing, so "No update available" matches.
				if (xmlvalue.replace(" ", "").equals("Noupdateavailable")) {
					System.out.println("No data available for update");
				}

			} catch (Exception e) {
				System.out.println(e.toString() + "Exception SOAP-:"
						+ e.getMessage());

			}

			// The service answers with the link of a newer sylarel.xml
			if (xmlvalue.substring(xmlvalue.lastIndexOf("/") + 1).equals(
					"sylarel.xml")
					&& xmlvalue != null) {
				// Reached when the text after the last slash is exactly sylarel.xml, e.g.
				// "a/b/sylarel.xml". "Noupdateavailable" has no slash, so lastIndexOf gives -1,
				// substring(0) keeps the whole string and nothing is downloaded.
				String android_path = this.getFilesDir().toString();

				try {
					DownloadFile d = new DownloadFile();
					d.execute(xmlvalue, android_path);

				} catch (Exception e) {
					System.out.println("Exception in Downloading file..");
					e.printStackTrace();

				}
			}

		}
	}

	/**
	 * Empty; onCreate calls it only on API 16 and above.
	 */
	@TargetApi(16)
	protected void fixJellyBeanIssues() {
	}

	/**
	 * Both branches reload the bundled index page, so every error triggers a reload; retryCount
	 * only stops increasing at 3.
	 */
	public void onReceivedError(int errorCode, String description,
			String failingUrl) {
		if (retryCount < 3) {
			retryCount++;
			cwv.loadUrl("file:///android_asset/www/index.html");
		} else {
			cwv.loadUrl("file:///android_asset/www/index.html");
		}
	}

	// Async Task for the GCM WebService Call
	private class RegisterGCMServiceTask extends
			AsyncTask<String, Void, String> {

		/**
		 * Registers the push receiver, then publishes the registration id and AppId through
		 * MyApplicationName. An empty id means the device has no GCM registration yet and one is
		 * requested. A device registered with GCM but not with the app server gets a nested task
		 * calling ServerUtilities.register.
		 */
		@Override
		protected String doInBackground(String... params) {

			registerReceiver(mHandleMessageReceiver, new IntentFilter(
					"com.example.pushnotification.DISPLAY_MESSAGE"));
			final String regId = GCMRegistrar
					.getRegistrationId(getApplicationContext());
			MyApplicationName.GCM_ID = regId;
			MyApplicationName.APP_ID = AppId;

			System.out.println("GCM regID=" + regId);
			if (regId.equals("")) {
				// Not registered on GCM yet
				GCMRegistrar
						.register(getApplicationContext(), "YOUR_GCM_SENDER_ID");
			} else {
				// Device is already registered on GCM, check server.
				if (GCMRegistrar.isRegisteredOnServer(getApplicationContext())) {
					// Skips registration.
					System.out.println("Already registered with GCM");
				} else {
					// Try to register again, but not on the UI thread.
					// It's also necessary to cancel the task in onDestroy().
					final Context context = getApplicationContext();
					mRegisterTask = new AsyncTask<Void, Void, Void>() {

						@Override
						protected Void doInBackground(Void... params) {
							// Register on our server
							ServerUtilities.register(context, AppId, regId);

							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							// Clearing the reference on completion means onDestroy cancels the
							// task only while it is still in flight.
							mRegisterTask = null;
						}

					};
					mRegisterTask.execute(null, null, null);
				}
			}
			return null;
		}
	}

	/**
	 * Expects two arguments: the link of the new file, then the directory it is written to.
	 */
	public class DownloadFile extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... sUrl) {
			try {
				// Encodes the whole link, then restores slashes and colons so the scheme and path
				// survive. For example, "x/a b.xml" becomes "x/a+b.xml", while characters such as
				// "?" and "&" stay percent-encoded.
				String encodedUrl = URLEncoder
						.encode(sUrl[0].trim(), "UTF-8")
						.replace("%2F", "/").replace("%3A", ":");
				URL url = new URL(encodedUrl);

				String PATH = sUrl[1].trim();

				// This connection is opened only to read the content length; the bytes come from
				// openStream below, which opens a second connection.
				URLConnection connection = url.openConnection();
				connection.connect();

				// getContentLength gives -1 when the server sends no length.
				int fileLength = connection.getContentLength();

				// download the file beside the stored one, which it replaces when whole
				File part = new File(PATH, "sylarel.xml.part");
				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new FileOutputStream(part);

				byte data[] = new byte[1024];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress....
					MyPhoneGapActivity.this.setProgress((int) (total * 100 / fileLength));
					output.write(data, 0, count);
				}
				output.flush();
				output.close();
				input.close();
				// The stored copy is replaced only after the whole body is written and closed, so
				// the readers of sylarel.xml never parse a partial file.
				part.renameTo(new File(PATH, "sylarel.xml"));

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String feed) {
			System.out.println("Application data updating..");

		}
	}

	/**
	 * Parses the internal sylarel.xml and returns the text of its first appMobId element. A
	 * missing file, bad XML or a missing element (item(0) is null, so the NullPointerException is
	 * caught) all return "".
	 */
	public String getAdId() {
		String add = null;
		DocumentBuilderFactory dbf;
		DocumentBuilder db;
		Document doc;
		Node nodeAddId;
		InputStream file;
		try {
			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			file = new FileInputStream(new File(getFilesDir(), "sylarel.xml"));
			doc = db.parse(file);
			file.close();
			doc.getDocumentElement().normalize();
			nodeAddId = doc.getElementsByTagName("appMobId").item(0);
			add = nodeAddId.getTextContent();

		} catch (DOMException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (add == null) {
			add = "";
		}
		return add;
	}

	public String getAppId() {
		String appId = null;
		String appUrl = "";
		String soapUrl = "";
		DocumentBuilderFactory dbf;
		DocumentBuilder db;
		Document doc;
		Node nodeAppId;
		Node nodeAppUrl;
		Node version;
		InputStream file;
		try {
			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			file = new FileInputStream(new File(getFilesDir(), "sylarel.xml"));
			doc = db.parse(file);
			file.close();
			doc.getDocumentElement().normalize();
			nodeAppId = doc.getElementsByTagName("appId").item(0);
			nodeAppUrl = doc.getElementsByTagName("reseller").item(0);
			version = doc.getElementsByTagName("version").item(0);

			appId = nodeAppId.getTextContent();
			appUrl = nodeAppUrl.getTextContent();
			soapUrl = "http://" + MyApplicationName.resellerInitial + appUrl
					+ "/services/soap/";
			AppId = appId;
			AppVersion = version.getTextContent();
			MyApplicationName.SOAP_URL = soapUrl;
			MyApplicationName.SOAP_NAMESPACE = soapUrl;

		} catch (DOMException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (appId == null) {
			appId = "";
		}
		return appId;

	}

	/**
	 * Same parse as getAdId, reading the first uaId element and returning "" on any failure.
	 */
	public String getAnalyticsId() {
		String analyticsId = null;
		DocumentBuilderFactory dbf;
		DocumentBuilder db;
		Document doc;
		Node nodeUaId;
		InputStream file;
		try {
			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			file = new FileInputStream(new File(getFilesDir(), "sylarel.xml"));
			doc = db.parse(file);
			file.close();
			doc.getDocumentElement().normalize();
			nodeUaId = doc.getElementsByTagName("uaId").item(0);
			analyticsId = nodeUaId.getTextContent();

		} catch (DOMException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (analyticsId == null) {
			analyticsId = "";
		}
		return analyticsId;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sends a screen view named after the app on every start, guarded by the same test that
		// created mGaTracker in onCreate.
		if (uAId != null && uAId.trim().length() > 1) {
			mGaTracker.sendView(getApplicationContext().getString(
					R.string.app_name));
		}
	}

	PhoneStateListener phoneStateListener;

	@Override
	protected void onPause() {
		super.onPause();
		if (cwv != null) {
			cwv.handlePause(true);
		}

	}

	ConnectionDetector cd;

	@Override
	public void onDestroy() {
		// Cancels a server registration that is still running so it does not outlive the activity.
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		// Unregister the receiver
		try {
			// Throws if the GCM task never registered the receiver; the catch then also skips
			// GCMRegistrar.onDestroy.
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		if (mgr != null) {
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		super.onDestroy();
	}

	/**
	 * Copies the bundled asset only when no internal copy exists, so a downloaded update survives
	 * restarts. Returns "done" when a copy exists afterwards and "notedone" on failure. In that
	 * case the partial file is deleted, so the next launch tries again.
	 */
	private String copyAappypieXMl() {

		AssetManager assetManager = this.getAssets();
		String filename = "sylarel.xml";
		InputStream in = null;
		File file = new File(this.getFilesDir(), filename);
		String state = "";
		if (!file.exists()) {
			try {

				in = assetManager.open("www/resources/" + filename);
				System.out.println("read from asset....sylarel.xml"
						+ getFilesDir());

				file.createNewFile();
				// Append mode has no effect here because the file was just created empty.
				OutputStream out = new FileOutputStream(file, true);
				copyFile(in, out);
				in.close();
				out.flush();
				out.close();
				state = "done";
			} catch (IOException e) {
				Log.e("tag", "Failed to copy asset file: " + filename, e);
				file.delete();
				state = "notedone";
			}
		} else {
			state = "done";
		}
		return state;
	}

	/**
	 * Copies in 1024-byte chunks until end of stream; closing both streams is left to the caller.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {

		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}

	/**
	 * A cached pool handed to Cordova plugins through getThreadPool; it grows on demand and reuses
	 * idle threads.
	 */
	private final ExecutorService threadPool = Executors
			.newCachedThreadPool();

	public void setActivityResultCallback(CordovaPlugin plugin) {
		this.activityResultCallback = plugin;
	}

	public void startActivityForResult(CordovaPlugin command, Intent intent,
			int requestCode) {
		// Remembers which plugin gets the result and saves the current keepRunning value before
		// clearing it for a non-null plugin.
		this.activityResultCallback = command;
		this.activityResultKeepRunning = this.keepRunning;

		if (command != null) {
			this.keepRunning = false;
		}

		// Start activity
		super.startActivityForResult(intent, requestCode);
	}

	/**
	 * Called when an activity you launched exits, giving you the requestCode
	 * you started it with, the resultCode it returned, and any additional data
	 * from it.
	 * 
	 * @param requestCode
	 *            The request code originally supplied to
	 *            startActivityForResult(), allowing you to identify who this
	 *            result came from.
	 * @param resultCode
	 *            The integer result code returned by the child activity through
	 *            its setResult().
	 * @param intent
	 *            An Intent, which can return result data to the caller (various
	 *            data can be attached to Intent "extras").
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The callback is not cleared after delivery, so later results also reach the last
		// registered plugin.
		CordovaPlugin callback = this.activityResultCallback;
		if (callback != null) {
			callback.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public Object onMessage(String id, Object data) {
		// Ignores every Cordova message and returns null.
		return null;
	}

	public boolean isTablet(Context context) {
		// Masks the size bits of screenLayout; large and xlarge screens count as tablets, normal
		// and small do not.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}
