// Stand-in for Cordova 2.x's Config: reads the plug-ins of res/xml/config.xml.
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class Config {

	/** Plug-in class names by service name. */
	static final Map<String, String> plugins = new HashMap<String, String>();

	/**
	 * Cordova's Config also reads access and preference tags; this stub keeps only plugin tags.
	 */
	public static void init(Activity action) {
		int id = action.getResources().getIdentifier("config", "xml",
				action.getPackageName());
		XmlResourceParser xml = action.getResources().getXml(id);
		try {
			for (int e = xml.getEventType(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
				if (e == XmlPullParser.START_TAG && xml.getName().equals("plugin")) {
					plugins.put(xml.getAttributeValue(null, "name"),
							xml.getAttributeValue(null, "value"));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("config.xml", e);
		} finally {
			xml.close();
		}
	}
}
