// Stand-in for Cordova 2.x's CordovaWebView: the bridge between the page's cordova.exec and the plug-ins.
package org.apache.cordova;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;

public class CordovaWebView extends WebView {

	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();

	public CordovaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addJavascriptInterface(new Bridge(), "_cordovaNative");
	}

	/** The object that cordova.js calls. */
	public class Bridge {
		@JavascriptInterface
		public void exec(String service, String action, String callbackId, String args) {
			try {
				Plugin plugin = plugins.get(service);
				if (plugin == null) {
					plugin = (Plugin) Class.forName(Config.plugins.get(service)).newInstance();
					plugin.cordova = (CordovaInterface) getContext();
					plugin.webView = CordovaWebView.this;
					plugins.put(service, plugin);
				}
				PluginResult result = plugin.execute(action, new JSONArray(args), callbackId);
				if (result.getStatus() != PluginResult.Status.NO_RESULT) {
					sendPluginResult(result, callbackId);
				}
			} catch (Exception e) {
				sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.toString()), callbackId);
			}
		}
	}

	public void sendPluginResult(PluginResult result, String callbackId) {
		loadUrl("javascript:cordova.callbackFromNative('" + callbackId + "','"
				+ result.getStatus() + "'," + result.getMessage() + ","
				+ result.getKeepCallback() + ")");
	}

	/**
	 * keepRunning is ignored here, whereas Cordova's handlePause also passes it to its plug-ins'
	 * onPause and pauses the web view's timers when it is false.
	 */
	public void handlePause(boolean keepRunning) {
		loadUrl("javascript:cordova.fireDocumentEvent('pause')");
	}
}
