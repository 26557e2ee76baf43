/*
 * Static settings shared by the whole app. The non-final fields stay null until launch sets them,
 * so ServerUtilities and GCMIntentService depend on that having run first.
 */
package com.sylarel.appypief4b75c4170ac;

/** The app's shared settings, filled from sylarel.xml at launch. */
public class MyApplicationName {

	public static String APP_NAME;
	public static String APP_ID;
	public static String GCM_ID;
	public static String SOAP_URL;
	public static String SOAP_NAMESPACE;
	public static final String SOAP_ACTION = "http://schemas.xmlsoap.org/wsdl/";
	/** Put before the reseller's host in the SOAP url. */
	public static final String resellerInitial = "";
}
