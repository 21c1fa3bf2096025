/*
 * Calls the activity's server methods directly: plain fetches, the big-image load with its two
 * listeners, and the favorite and download reports. The failure cases stop the server and restart
 * it afterwards.
 */
package com.lanrarex.girls.acv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeTest extends TestServer {

	@Test
	public void connectFetchesFromTheServerAndGivesNullOnFailure() throws Exception {
		AcvMain main = Robolectric.buildActivity(AcvMain.class).setup().get();
		String config = new String(Files.readAllBytes(Paths.get("stubs/server/data/config.json")),
				"UTF-8");
		// The fetched text is the file with its newlines removed; a missing file gives null.
		assertEquals(config.replace("\n", ""), main.connectRDB(main, "config.json"));
		assertNull(main.connectRDB(main, "missing.json"));
		// With the server down the fetch gives null and the apps screen shows its failure toast;
		// the finally block restarts the server for later tests.
		TestServer.stop();
		try {
			assertNull(main.connectRDB(main, "config.json"));
			Robolectric.buildActivity(AcvAppsList.class).setup();
			MenuTest.waitForToast("Sorry, the apps list could not be loaded.");
		} finally {
			TestServer.start();
		}
	}

	@Test
	public void bigImageReportsToBothListeners() throws Exception {
		AcvMain main = Robolectric.buildActivity(AcvMain.class).setup().get();
		final ImageView view = new ImageView(main);
		final boolean[] called = new boolean[2];
		// The returned string is the URI that the loader fetches, built from the filename under
		// the big path.
		assertEquals("http://127.0.0.1:8090/big/1.png", main.connectRBigIMG(main,
				ImageLoader.getInstance(), "1.png", view, WPSAdapter.OPTIONS,
				new SimpleImageLoadingListener() {
					public void onLoadingComplete(String uri, View v, Bitmap image) {
						called[0] = true;
					}
				}, new ImageLoadingProgressListener() {
					public void onProgressUpdate(String uri, View v, int current, int total) {
						called[1] = true;
					}
				}));
		// Waits until both the completion listener and the progress listener have run and the view
		// holds the image.
		TestServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return called[0] && called[1] && view.getDrawable() != null;
			}
		});
	}

	@Test
	public void favoriteAndDownloadReportsRaiseTheServerCounts() throws Exception {
		final AcvMain main = Robolectric.buildActivity(AcvMain.class).setup().get();
		main.setRemoteFavoriteTask("2.png");
		main.setRemoteDownloadsTask("2.png");
		// Polls the remote sync for rows above id 1 until Snowy Mountain shows one download and
		// one rating, raised by the two reports.
		TestServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.connectRDB(main, "db_sync_new_remote.php?topid=1").contains(
						"\"title\":\"Snowy Mountain\",\"downloads\":\"1\",\"ratings\":\"1\"");
			}
		});
	}
}
