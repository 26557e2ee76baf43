/*
 * Forwards the websiteLink URL as an ACTION_VIEW intent typed application/pdf. It then finishes at
 * once, so this activity never stays on the back stack itself.
 */
package com.sylarel.appypief4b75c4170ac;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Hands the websiteLink extra to the device's PDF viewer. */
public class OpenPDF extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(getIntent().getStringExtra("websiteLink")), "application/pdf");
		startActivity(intent);
		finish();
	}
}
