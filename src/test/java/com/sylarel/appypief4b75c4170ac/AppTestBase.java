/*
 * Shared Robolectric setup. A test writes the stored sylarel.xml, launches MyPhoneGapActivity the
 * way Android would, then drains background work before it checks the file or a server. The stored
 * field points at the same files-directory path that XmlUpdate reads.
 */
package com.sylarel.appypief4b75c4170ac;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does and sets its stored sylarel.xml. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	final Application app = RuntimeEnvironment.getApplication();
	final File stored = new File(app.getFilesDir(), "sylarel.xml");

	MyPhoneGapActivity launch(boolean network) {
		// Only the offline case changes anything. A null active network makes ConnectionDetector
		// report false, while Robolectric's default network counts as connected.
		if (!network) {
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
					.setActiveNetworkInfo(null);
		}
		// setup() runs the whole create, start, resume and visible sequence, so background work
		// queued at launch is pending when this returns.
		return Robolectric.buildActivity(MyPhoneGapActivity.class).setup().get();
	}

	static String appXml(String reseller, int version, String uaId) {
		return "<app><appId>f4b75c4170ac</appId><reseller>" + reseller + "</reseller><version>" + version
				+ "</version><appMobId/><uaId>" + uaId + "</uaId></app>";
	}

	void store(String xml) throws Exception {
		Files.writeString(stored.toPath(), xml);
	}

	String stored() throws Exception {
		return Files.readString(stored.toPath());
	}

	/** Waits for the AsyncTasks queued so far, and those they queue, then for the main looper. */
	static void drain() throws Exception {
		// SERIAL_EXECUTOR runs its tasks one at a time in order, so once the empty task is done,
		// every AsyncTask queued before it has finished. Idling the looper then runs their
		// main-thread completions, which may queue more. Three rounds cover chains up to three
		// deep, and the 10-second get throws if a task hangs.
		for (int i = 0; i < 3; i++) {
			FutureTask<Void> done = new FutureTask<Void>(() -> null);
			AsyncTask.SERIAL_EXECUTOR.execute(done);
			done.get(10, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
