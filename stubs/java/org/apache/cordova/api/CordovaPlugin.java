// Stand-in for Cordova 2.x's CordovaPlugin.
package org.apache.cordova.api;

import android.content.Intent;

import org.apache.cordova.CordovaWebView;

public class CordovaPlugin {

	public CordovaInterface cordova;
	public CordovaWebView webView;

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}
}
