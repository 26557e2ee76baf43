// Stand-in for Cordova 2.x's PluginResult: a status and a message for the page's callback.
package org.apache.cordova.api;

import org.json.JSONObject;

public class PluginResult {

	public enum Status {
		NO_RESULT, OK, INVALID_ACTION, ERROR
	}

	private final Status status;
	private final String message;
	private boolean keepCallback = false;

	public PluginResult(Status status) {
		this(status, null);
	}

	public PluginResult(Status status, String message) {
		this.status = status;
		// as JavaScript; a javascript: URL decodes '%'
		this.message = message == null ? "null"
				: JSONObject.quote(message).replace("%", "\\u0025");
	}

	public Status getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public boolean getKeepCallback() {
		return keepCallback;
	}

	public void setKeepCallback(boolean keepCallback) {
		this.keepCallback = keepCallback;
	}
}
