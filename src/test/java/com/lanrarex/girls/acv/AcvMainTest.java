/*
 * Drives the main screen under Robolectric against the test server. It checks the synced grid, the
 * config the screen keeps, the dialogs on failure, update and exit, the banner slot and the timing
 * of the full-screen ad. Syncs and image loads run on their own threads, so tests poll with
 * waitFor and then idle the main looper to let queued messages run.
 */
package com.lanrarex.girls.acv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.amazon.device.ads.AdError;
import com.lanrarex.girls.MyDatabase;
import com.lanrarex.girls.MyDatas;
import com.lanrarex.girls.R;
import com.lanrarex.girls.WPS;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AcvMainTest extends TestServer {

	@After
	public void restoreConfig() throws Exception {
		// Resets the config after every test, since a test may replace it and later tests expect
		// the default.
		TestServer.setConfig(new String(Files.readAllBytes(Paths
				.get("stubs/server/data/config.json")), "UTF-8"));
	}

	/** Starts AcvMain and lets both syncs finish before the UI thread handles their answers. */
	static AcvMain startSynced() throws Exception {
		final AcvMain main = Robolectric.buildActivity(AcvMain.class).setup().get();
		// Polls every 50 ms for up to 10 s until the top id reaches 6 and an adapter update is
		// queued; once the limit passes it goes on anyway, and the assertions report what is
		// missing.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end && (new MyDatabase(main).getTopID() < 6
				|| !main.myViewUpdateHandler.hasMessages(
						AcvBase.MyViewUpdateHandler.MSG_UPDATE_ADAPTER))) {
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void startShowsTheSyncedRowsAndKeepsTheConfig() throws Exception {
		final AcvMain main = startSynced();
		assertTrue((main.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Thumbnails are half the screen width.
		assertEquals(AcvBase.screenWidth / 2, AcvBase.thumbWidth);
		final GridView grid = (GridView) main.findViewById(R.id.grid);
		assertEquals(6, grid.getAdapter().getCount());
		// Rows come newest first, so the row with the highest id leads.
		assertEquals("Ocean Waves", ((WPS) grid.getAdapter().getItem(0)).title);
		assertEquals("1", MyDatas.isShowAll);
		assertEquals("0", MyDatas.needUpdateVersion);
		assertFalse(main.progressDialog.isShowing());
		// no update dialog: the progress dialog is the last one shown
		assertSame(main.progressDialog, ShadowAlertDialog.getLatestAlertDialog());
		// Thumbnails load on loader threads, so the test waits for a drawable in the first cell.
		TestServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getChildCount() > 0 && ((ImageView) grid.getChildAt(0)
						.findViewById(R.id.thumb)).getDrawable() != null;
			}
		});
		// the 160x120 thumbnail, not the big image
		assertEquals(120, ((ImageView) grid.getChildAt(0).findViewById(R.id.thumb))
				.getDrawable().getIntrinsicHeight());
		// the sync thread ends once its work is done
		TestServer.waitForWorkersToEnd();
	}

	@Test
	public void anUnreachableServerIsTriedFourTimesAndEveryDialogCloses() throws Exception {
		// Stopping the server makes every request fail. The test waits until four shown dialogs
		// are closed, and the finally block restarts the server for the other tests.
		TestServer.stop();
		try {
			Robolectric.buildActivity(AcvMain.class).setup();
			TestServer.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					int closed = 0;
					for (Dialog dialog : ShadowDialog.getShownDialogs()) {
						closed += dialog.isShowing() ? 0 : 1;
					}
					return closed == 4;
				}
			});
			TestServer.waitForWorkersToEnd();
		} finally {
			TestServer.start();
		}
	}

	@Test
	public void aNewerVersionBringsTheUpdateDialog() throws Exception {
		// The pkg is blank, and the test expects the update button to open the market page of the
		// app's own package.
		TestServer.setConfig("{\"needUpdateVersion\":\"1\",\"pkg\":\" \",\"updateMessage\":"
				+ "\"Update now\",\"isShowAll\":\"1\",\"isShowAD\":\"1\",\"isShowOtherAD\":\"0\"}");
		AcvMain main = startSynced();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update now", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.lanrarex.girls", shadowOf(main)
				.getNextStartedActivity().getDataString());
	}

	@Test
	public void backShowsTheExitDialogAndCancelClosesIt() throws Exception {
		AcvMain main = Robolectric.buildActivity(AcvMain.class).setup().get();
		// Back is sent as a key event, so it goes through onKeyDown.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void bannersFillTheSlotInTheConfiguredOrder() throws Exception {
		AcvMain main = Robolectric.buildActivity(AcvMain.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup slot = main.adLayout;
		// After setup the slot measures 320 by 50.
		assertEquals(320, slot.getLayoutParams().width);
		assertEquals(50, slot.getLayoutParams().height);
		assertSame(main.mInmobiLayout, slot.getChildAt(2));
		// isShowOtherAD is static and chooses which layout sits at index 2; it is set back to 0 so
		// later tests see the default.
		MyDatas.isShowOtherAD = "2";
		main.setAdLayoutVisibility();
		assertSame(main.mFlurryLayout, slot.getChildAt(2));
		MyDatas.isShowOtherAD = "0";

		// a failure keeps the slot while another network has an ad, and shrinks it when none has
		main.new AmazonAdListener().onAdFailedToLoad(null, new AdError("no fill"));
		assertEquals(320, slot.getLayoutParams().width);
		// Both other success flags are cleared, so this failure leaves no network with an ad and
		// also clears adRequestSuccess.
		main.adIMRequestSuccess = false;
		main.adFlurryRequestSuccess = false;
		main.new AmazonAdListener().onAdFailedToLoad(null, new AdError("no fill"));
		assertEquals(1, slot.getLayoutParams().width);
		assertFalse(main.adRequestSuccess);

		// hiddenAndShowAD keeps the slot shrunk and restores the full width after a delay shorter
		// than 3.5 s.
		main.hiddenAndShowAD();
		assertEquals(1, slot.getLayoutParams().width);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertEquals(320, slot.getLayoutParams().width);
	}

	@Test
	public void theFullScreenAdShowsAMinuteAfterTheFirstStart() throws Exception {
		// The shown flag is static, so it is reset to make this run count as the first start.
		AcvBase.fullFacebookADHasShowed = false;
		ActivityController<AcvMain> controller = Robolectric.buildActivity(AcvMain.class).setup();
		AcvMain main = controller.get();
		// At 59 s there is no ad yet; one more second creates the ad and loads it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertNull(main.facebookFullAd);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNotNull(main.facebookFullAd);
		assertTrue(main.facebookFullAd.isAdLoaded());
		// loaded, so the next load waits five minutes, not the two of a failure
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
		assertTrue(main.mHandler.hasMessages(AcvBase.MyHandler.MSG_SHOW_FULL_FACEBOOK_AD));
		// a finished screen loads and shows no more ads
		controller.pause().stop().destroy();
		assertFalse(main.mHandler.hasMessages(AcvBase.MyHandler.MSG_SHOW_FULL_FACEBOOK_AD));
		assertNull(main.facebookFullAd);
	}
}
