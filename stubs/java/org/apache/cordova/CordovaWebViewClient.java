// Stand-in for Cordova 2.x's CordovaWebViewClient: file: pages load in the view, other URLs are taken.
package org.apache.cordova;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.cordova.api.CordovaInterface;

public class CordovaWebViewClient extends WebViewClient {

	/**
	 * Both arguments are ignored here, while Cordova's client keeps them.
	 */
	public CordovaWebViewClient(CordovaInterface cordova, CordovaWebView view) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return !url.startsWith("file:");
	}
}
