// Stand-in for Cordova 2.x's Plugin: a plug-in that answers the page through the web view.
package org.apache.cordova.api;

import org.json.JSONArray;

public abstract class Plugin extends CordovaPlugin {

	public abstract PluginResult execute(String action, JSONArray args, String callbackId);

	public void success(PluginResult result, String callbackId) {
		webView.sendPluginResult(result, callbackId);
	}

	public void error(PluginResult result, String callbackId) {
		webView.sendPluginResult(result, callbackId);
	}
}
