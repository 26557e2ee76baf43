/*
 * Sends a single ksoap2 registerDevice call with appId and regId to SOAP_URL, taking the namespace
 * and the action from MyApplicationName. GCMRegistrar marks the device registered on the server
 * only when the call returns without throwing. Any failure is logged and leaves that flag as it
 * was.
 */
package com.sylarel.appypief4b75c4170ac;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public final class ServerUtilities {

	/** Registers the device's GCM id for appId with the app builder's server. */
	static void register(Context context, String appId, String regId) {
		SoapObject request = new SoapObject(MyApplicationName.SOAP_NAMESPACE, "registerDevice");
		request.addProperty("appId", appId);
		request.addProperty("regId", regId);
		// VER11 makes this a SOAP 1.1 envelope.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		try {
			new AndroidHttpTransport(MyApplicationName.SOAP_URL).call(MyApplicationName.SOAP_ACTION, envelope);
			// Reached only after a normal return from call. The response body is never read.
			GCMRegistrar.setRegisteredOnServer(context, true);
		} catch (Exception e) {
			Log.e("ServerUtilities", "Registering the device failed", e);
		}
	}
}
