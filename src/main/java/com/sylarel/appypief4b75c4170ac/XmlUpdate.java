/*
 * Reads the whole stored file from the app's private files directory and returns it as the
 * activity result, finishing immediately whether or not that worked.
 */
package com.sylarel.appypief4b75c4170ac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.Scanner;

/** Returns the stored sylarel.xml's text to XmlUpdatePlugin as returnedResult. */
public class XmlUpdate extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Scanner scanner = new Scanner(new File(getFilesDir(), "sylarel.xml"), "UTF-8");
			Intent result = new Intent();
			// The \A delimiter matches only at the start of the input, so next() returns the
			// entire file as one token.
			result.putExtra("returnedResult", scanner.useDelimiter("\\A").next());
			scanner.close();
			setResult(RESULT_OK, result);
		} catch (Exception e) {
			// A missing or unreadable file ends here. So does an empty one, because next() then
			// finds no token and throws. The result is RESULT_CANCELED with no data.
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
