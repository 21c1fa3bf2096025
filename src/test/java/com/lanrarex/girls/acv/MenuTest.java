/*
 * Works the popup menu the way a user does, through the menu key, a click on a cell and typing in
 * the search dialog, and checks what each cell leads to. The index constants follow the order of
 * the cells in the menu. The helpers idle the main looper after each step so that posted work runs
 * before the asserts.
 */
package com.lanrarex.girls.acv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.lanrarex.girls.R;
import com.lanrarex.girls.WPS;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends TestServer {
	static final int TRASH = 0, MORE = 1, SEARCH = 2, FAVORITE = 3;

	static void pressMenu(AcvBase acv) {
		acv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the menu and clicks a cell, as a user does. */
	static void choose(AcvBase acv, int index) {
		// The click below goes to the popup's grid, so it reaches the listener that was given to
		// the menu.
		pressMenu(acv);
		((GridView) acv.tabMenu.getContentView()).performItemClick(null, index, index);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(acv.tabMenu.isShowing());
	}

	static void search(AcvBase acv, String keywords) {
		choose(acv, SEARCH);
		// The dialog's view is taken to be the EditText that holds the keywords.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(keywords);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls until the activity has started another one, then returns that intent.
	 */
	static Intent nextStarted(final AcvBase acv) throws Exception {
		final Intent[] started = new Intent[1];
		TestServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(acv).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	static void waitForToast(final String text) throws Exception {
		TestServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void menuKeyOpensAndClosesTheMenu() {
		AcvMain main = Robolectric.buildActivity(AcvMain.class).setup().get();
		pressMenu(main);
		assertTrue(main.tabMenu.isShowing());
		pressMenu(main);
		assertFalse(main.tabMenu.isShowing());
	}

	@Test
	public void searchFindsRowsByTitleOrCategory() throws Exception {
		AcvMain main = AcvMainTest.startSynced();
		// Trimming the input and splitting it at the comma gives the keywords LIGHTS and winter;
		// LIGHTS still finds City Lights because SQLite LIKE ignores ASCII case.
		search(main, " LIGHTS,winter ");
		Intent intent = nextStarted(main);
		assertEquals(Arrays.asList("LIGHTS", "winter"),
				intent.getStringArrayListExtra("keywordsArray"));
		assertEquals(2, intent.getIntExtra("resultCounts", 0));
		// Background work ends before the search screen reads the database.
		TestServer.waitForWorkersToEnd();
		AcvSearch result = Robolectric.buildActivity(AcvSearch.class, intent).setup().get();
		GridView grid = (GridView) result.findViewById(R.id.grid);
		assertEquals(2, grid.getAdapter().getCount());
		// Results come in descending id order, so City Lights, the newer row, is first.
		assertEquals("City Lights", ((WPS) grid.getAdapter().getItem(0)).title);
		assertEquals("Snowy Mountain", ((WPS) grid.getAdapter().getItem(1)).title);
	}

	@Test
	public void searchWarnsOnOneLetterAndToastsWithoutMatch() throws Exception {
		AcvMain main = AcvMainTest.startSynced();
		// The test expects a lone one-letter keyword to be refused with a toast.
		search(main, " a ");
		assertEquals("search keywords incorrect.", ShadowToast.getTextOfLatestToast());
		// Here the search runs and finds nothing, so a toast shows and no screen starts.
		search(main, "a,b sky");
		waitForToast("Sorry,no search result found.");
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void favoritesComeFromGridClicks() throws Exception {
		AcvMain main = AcvMainTest.startSynced();
		// With no favorites yet, the menu only shows a toast.
		choose(main, FAVORITE);
		assertEquals("Try to add some images as favorite.", ShadowToast.getTextOfLatestToast());
		GridView grid = (GridView) main.findViewById(R.id.grid);
		// Clicking grid cells 0 and 2 marks two rows favorite.
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 2, 2);
		choose(main, FAVORITE);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(2, intent.getIntExtra("favoriteCounts", 0));
		AcvFavorite favorite = Robolectric.buildActivity(AcvFavorite.class, intent).setup().get();
		grid = (GridView) favorite.findViewById(R.id.grid);
		// Favorites keep the descending id order of the main grid.
		assertEquals("Ocean Waves", ((WPS) grid.getAdapter().getItem(0)).title);
		assertEquals("Autumn Forest", ((WPS) grid.getAdapter().getItem(1)).title);
		assertEquals(2, grid.getAdapter().getCount());
	}

	@Test
	public void moreListsTheAppsWithIconsAndOpensTheirMarketPage() throws Exception {
		AcvMain main = Robolectric.buildActivity(AcvMain.class).setup().get();
		choose(main, MORE);
		AcvAppsList apps = Robolectric.buildActivity(AcvAppsList.class, nextStarted(main))
				.setup().get();
		final GridView grid = (GridView) apps.findViewById(R.id.grid);
		TestServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Three cells, with the last icon loaded, show that the apps list was parsed and
				// drawn.
				return grid.getChildCount() == 3 && ((ImageView) grid.getChildAt(2)
						.findViewById(R.id.thumb)).getDrawable() != null;
			}
		});
		// The second app's pkg goes into the market page URI.
		grid.performItemClick(null, 1, 1);
		assertEquals("market://details?id=com.example.weatherclock", shadowOf(apps)
				.getNextStartedActivity().getDataString());
	}

	@Test
	public void trashClearsTheImageCaches() throws Exception {
		AcvMain main = Robolectric.buildActivity(AcvMain.class).setup().get();
		ImageLoader loader = ImageLoader.getInstance();
		// A 2 by 2 bitmap is stored under one key in both caches.
		Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		loader.getMemoryCache().put("key", bitmap);
		loader.getDiskCache().save("key", bitmap);
		assertTrue(loader.getDiskCache().get("key").exists());
		choose(main, TRASH);
		assertNull(loader.getMemoryCache().get("key"));
		File onDisk = loader.getDiskCache().get("key");
		// Once the disk cache is cleared, it may give null or a file that no longer exists.
		assertTrue(onDisk == null || !onDisk.exists());
	}
}
