/*
 * Checks how launch updates the stored sylarel.xml against a local AppBuilderServer. A held file
 * with a higher version replaces the stored one, an equal version leaves it untouched, and a
 * reseller that never answers does not hold up launch.
 */
package com.sylarel.appypief4b75c4170ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import appbuilder.AppBuilderServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AppXmlUpdateTest extends AppTestBase {

	@Test
	public void newerAppXmlIsDownloadedOverTheStoredOne() throws Exception {
		File held = new File(app.getCacheDir(), "sylarel.xml");
		// Port 0 lets the system choose a free port, which is read back through port() to build
		// the reseller address.
		AppBuilderServer server = new AppBuilderServer(0, held);
		String reseller = "127.0.0.1:" + server.port();
		String newer = appXml(reseller, 3, "UA-3");
		Files.writeString(held.toPath(), newer);
		// The stored version 2 is below the held version 3, so launch is expected to replace the
		// stored file with the held one, tracker id included.
		store(appXml(reseller, 2, ""));
		launch(true);
		drain();
		assertEquals(newer, stored());

		// the same version: "No update available" keeps the stored file
		String same = appXml(reseller, 3, "");
		// Version 3 equals the held version, so the stored file must stay byte for byte as written
		// here.
		store(same);
		launch(true);
		drain();
		assertEquals(same, stored());
		server.stop();
	}

	// a server that does not answer holds no launch
	@Test
	public void launchDoesNotWaitForTheServer() throws Exception {
		try (ServerSocket silent = new ServerSocket(0)) {
			store(appXml("127.0.0.1:" + silent.getLocalPort(), 1, ""));
			// The socket accepts connections into its backlog but never replies, and it is closed
			// only after 20 seconds. If launch waited on that request, it would return only after
			// the close, and the assertFalse below would fail.
			Executors.newSingleThreadScheduledExecutor().schedule(() -> {
				silent.close();
				return null;
			}, 20, TimeUnit.SECONDS);
			launch(true);
			assertFalse(silent.isClosed());
		}
	}
}
