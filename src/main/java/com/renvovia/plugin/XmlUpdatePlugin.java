package com.renvovia.plugin;

import android.app.Activity;
import android.content.Intent;

import com.sylarel.appypief4b75c4170ac.XmlUpdate;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;

public class XmlUpdatePlugin extends Plugin {
	/**
	 * Kept across calls: a cancelled XmlUpdate resends this value, which stays null until a run
	 * returns RESULT_OK.
	 */
	String returnedResult = null;
	public String callback;

	@Override
	public PluginResult execute(String action, JSONArray args,
			String callback_id) {
		PluginResult result;
		// onActivityResult answers through this field, so a later execute call replaces it and
		// only the latest caller gets the result.
		callback = callback_id;
		if (action.equals("xmlUpdate")) {
			// the XmlUpdate activity's result is sent back in onActivityResult
			try {
				Intent intent = new Intent(cordova.getActivity(), XmlUpdate.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				this.cordova.startActivityForResult(this,
						intent, 1);
			} catch (Exception e) {
	}
			result = new PluginResult(PluginResult.Status.NO_RESULT);
			// Keeping the callback leaves the JavaScript call open, so onActivityResult can still
			// answer it later.
			result.setKeepCallback(true);
		} else {
			result = new PluginResult(PluginResult.Status.INVALID_ACTION);
		}
		return result;
	}
	

	/*
	 * Identify the Activity that was called, and process correctly.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Matches request code 1 passed to startActivityForResult.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				try {
					// Assign the Returned Result to a string object
					returnedResult = intent.getStringExtra("returnedResult");
					System.out.println("The Returned result in java............."+returnedResult);
					System.out.println("Result from Object" + returnedResult);
					PluginResult result = new PluginResult(
							PluginResult.Status.OK, returnedResult);
					this.success(result, callback);

				} catch (Exception e) {
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// In case the activity is cancelled, send back the last stored result
				PluginResult result = new PluginResult(
						PluginResult.Status.OK, returnedResult);
				this.success(result, callback);
			} else {
				this.error(new PluginResult(PluginResult.Status.ERROR),
						callback);
			}
		}
	}
}
