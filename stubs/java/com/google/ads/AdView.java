// Stand-in for the old AdMob SDK's AdView: a plain banner that logs the requests it is given.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}

	/**
	 * Only logs and shows "Ad" here, while the AdMob AdView requests an ad over the network.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd " + request);
		setText("Ad");
	}
}
