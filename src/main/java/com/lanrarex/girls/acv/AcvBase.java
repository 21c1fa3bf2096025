/*
 * Base activity for the app's screens. It builds the bottom pop-up menu and runs its item actions,
 * and it runs network and database work on worker threads that hand results back to the UI thread
 * through three Handlers. It also keeps banner ads from three providers and a repeating
 * full-screen ad. Network calls go through native methods; the JSON they return fills MyDatas
 * statics or database rows. The banner listeners write per-provider success flags that
 * setAdLayoutVisibility reads to size the ad container and choose the visible provider.
 * updateViewAfterSyncTags, updateDBAndViews and initCategoriesInfo are empty hooks here.
 */
package com.lanrarex.girls.acv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.DefaultAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.lanrarex.girls.Debug;
import com.lanrarex.girls.MyDatabase;
import com.lanrarex.girls.MyDatas;
import com.lanrarex.girls.MyMenu;
import com.lanrarex.girls.MySharedPreferences;
import com.lanrarex.girls.R;
import com.lanrarex.girls.WPS;
import com.google.android.gms.ads.AdView;
import com.inmobi.commons.AnimationType;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AcvBase extends Activity {

	public static final int CATEGORY_IMAGE_WIDTH = 640;
	public static final int CATEGORY_IMAGE_HEIGHT = 120;

	/**
	 * BodyClickEvent switches on menuIcons[index], not on the index, so reordering this array
	 * moves a cell without changing what it does.
	 */
	public int[] menuIcons = { R.drawable.menu_trash, R.drawable.menu_more,
			R.drawable.menu_search, R.drawable.menu_favorite };

	/**
	 * Written by each syncTagsTask call and read by its worker only after the fetch ends, so a
	 * later call that replaces it changes which dialog that worker dismisses.
	 */
	ProgressDialog progressDialog;
	public static final int GET_FROM_DB_EVERYTIME = 108;
	// myViewUpdateHandler
	MyViewUpdateHandler myViewUpdateHandler = new MyViewUpdateHandler();

	public static final int PAGENUM = 6;

	// full ad
	public static final int FULL_AD_FAILED_REFRESH_TIME = 1000 * 30;
	/**
	 * After a full-screen ad loads and is shown, the next load is scheduled 300000 ms (5 minutes)
	 * later.
	 */
	public static final int FULL_AD_SUCCESS_REFRESH_TIME = 1000 * 60 * 5;
	/**
	 * After a failed full-screen load, the retry is scheduled 120000 ms (2 minutes) later.
	 */
	public static final int FULL_AD_FAILED_FACEBOOK_REFRESH_TIME = 1000 * 60 * 2;

	// FLURRY
	public FrameLayout mFlurryLayout;
	public FlurryAdBanner mFlurryBanner;

	public static final long IM_PLACEMENT_ID = 1465552273009L;
	/**
	 * Passed both to InMobi.initialize and to the banner constructor and setAppId.
	 */
	public static final String IM_AD_ID = "YOUR_INMOBI_APP_ID";
	public static final String ADMOB_APP_ID = "";
	public static final String ADMOB_ID = "";
	public static final String AMAZON_AD_ID = "YOUR_AMAZON_APP_KEY";
	public static final String CHARTBOOST_APPID = "";
	public static final String CHARTBOOST_SIGID = "";
	public static final String FACEBOOK_FULL_AD_ID = "YOUR_FACEBOOK_PLACEMENT_ID";

	/**
	 * Replaced on every initFacebookFullAD call, and destroyed and set to null on dismissal and in
	 * onDestroy, so every use must check for null.
	 */
	public InterstitialAd facebookFullAd;

	// AMAZON
	public AdLayout mAmazonBanner;
	public FrameLayout mAmazonLayout;

	// IMMOBI
	public FrameLayout mInmobiLayout;
	public IMBanner mInmobiBanner;

	public AdView mAdmobBanner;

	/**
	 * Container of the three provider layouts; its size alone decides whether any banner takes
	 * space.
	 */
	public FrameLayout adLayout;
	/**
	 * A 1x1 size hides the container while it stays in the view tree.
	 */
	public FrameLayout.LayoutParams zeroLayoutParams;
	/**
	 * 320x50 dp converted to pixels in initAllAds.
	 */
	public FrameLayout.LayoutParams normalLayoutParams;

	public static boolean fullADHasShowed = false;
	/**
	 * Static, so it is shared by every AcvBase instance in the process; onStart uses it to
	 * schedule the first full-screen ad only once per process.
	 */
	public static boolean fullFacebookADHasShowed = false;

	public String showTag = "0";
	/**
	 * True when at least one of the three provider flags below is true; each provider listener
	 * recomputes it from the other two when its own load fails.
	 */
	public boolean adRequestSuccess = false;
	public boolean adIMRequestSuccess = false;
	public boolean adAMAZONRequestSuccess = false;
	public boolean adFlurryRequestSuccess = false;

	// the menu view
	public MyMenu tabMenu;
	public MyHandler mHandler = new MyHandler();

	public static boolean isFullFacebookAdShowing = false;

	/**
	 * Built as a field initializer, so it is bound to the thread that creates the activity, the UI
	 * thread. Worker threads post through it to touch views. The payload goes into a field before
	 * an empty message is sent, so only the latest value set before handling is used; only the
	 * dialog to dismiss travels in its message, so each one is dismissed.
	 */
	class MyViewUpdateHandler extends Handler {
		static final int MSG_DISMISS_PROGRESSDIALOG = 0;
		static final int MSG_GOTO_SERCHRESULT = 1;
		static final int MSG_MAKE_TOAST = 2;
		static final int MSG_UPDATE_ADAPTER = 3;
		static final int MSG_SHOW_EXIT_DIALOG = 4;
		static final int MSG_SHOW_MENU = 5;

		/**
		 * Set from msg.obj on each dismiss message rather than by the caller.
		 */
		ProgressDialog mProgressDialog;
		ArrayList<String> mKeywordsArray;
		int mResultCounts;
		String mToastMessage;
		BaseAdapter mAdapter;

		public MyViewUpdateHandler() {
			super();
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AlertDialog.Builder builder;
			switch (msg.what) {
			case MyViewUpdateHandler.MSG_DISMISS_PROGRESSDIALOG:
				// Null or already hidden dialogs are skipped, so dismissing twice is harmless.
				mProgressDialog = (ProgressDialog) msg.obj;
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				break;
			case MyViewUpdateHandler.MSG_GOTO_SERCHRESULT:
				AcvBase.this.gotoSearchResult(mKeywordsArray, mResultCounts);
				break;
			case MyViewUpdateHandler.MSG_MAKE_TOAST:
				if (mToastMessage != null) {
					Toast.makeText(AcvBase.this, mToastMessage,
							Toast.LENGTH_LONG).show();
				}
				break;
			case MyViewUpdateHandler.MSG_UPDATE_ADAPTER:
				if (mAdapter != null) {
					// The hook runs first, so any data it changes is already in place when the
					// adapter redraws.
					updateViewAfterSyncTags();
					mAdapter.notifyDataSetChanged();
				}
				break;
			case MyViewUpdateHandler.MSG_SHOW_EXIT_DIALOG:
				builder = new AlertDialog.Builder(AcvBase.this);
				builder.setTitle(getString(R.string.dialog_exit_title));
				builder.setMessage(getString(R.string.dialog_exit_message));
				builder.setPositiveButton(
						getString(R.string.dialog_ok_button),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								// Reports the end to analytics first, then ends the whole process,
								// not just this activity.
								MobclickAgent.onKillProcess(AcvBase.this);
								System.exit(0);
							}
						});
				builder.setNegativeButton(
						getString(R.string.dialog_cancel_button),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create();
				builder.show();
				break;
			case MyViewUpdateHandler.MSG_SHOW_MENU:
				if (tabMenu != null) {
					// The menu status is reset on each press before the toggle below.
					tabMenu.initMenuStatus();
					// The menu key toggles: a press while it is open closes it.
					if (tabMenu.isShowing()) {
						tabMenu.dismiss();
					} else {
						// The menu needs a view with id main in the current layout; without one
						// the press does nothing.
						View parentView = findViewById(R.id.main);
						if (tabMenu != null && parentView != null) {
							Debug.v("MENU AND PARENTVIEW BOTH NOT NULL");
							tabMenu.showAtLocation(parentView, Gravity.BOTTOM,
									0, 0);
						}
					}
				}
				break;
			default:
				break;
			}
		}

		public void dismissProgressDialog(final ProgressDialog aProgressDialog) {
			// The dialog rides in the message itself, so two quick calls still dismiss both
			// dialogs.
			this.sendMessage(obtainMessage(MSG_DISMISS_PROGRESSDIALOG, aProgressDialog));
		}

		public void gotoSearchResult(
				final ArrayList<String> aKeywordsArray, final int aResultCounts) {
			this.mKeywordsArray = aKeywordsArray;
			this.mResultCounts = aResultCounts;
			this.sendEmptyMessage(MSG_GOTO_SERCHRESULT);
		}

		public void makeTostMessage(final String aMessage) {
			this.mToastMessage = aMessage;
			this.sendEmptyMessage(MSG_MAKE_TOAST);
		}

		public void updateMyAdapter(final BaseAdapter aAdapter) {
			this.mAdapter = aAdapter;
			this.sendEmptyMessage(MSG_UPDATE_ADAPTER);
		}

		public void showExitDialog() {
			this.sendEmptyMessage(MSG_SHOW_EXIT_DIALOG);
		}

		public void showMenu() {
			this.sendEmptyMessage(MSG_SHOW_MENU);
		}
	}

	public static int thumbWidth;
	public static int thumbHeight;
	public static final int THUMB_WIDTH = 160;
	public static final int THUMB_HEIGHT = 120;

	public static int outletWidth, outletHeight;
	public static final int OUTLET_WIDTH = 160;
	public static final int OUTLET_HEIGHT = 20;

	public MyAdHandler mAdHandler = new MyAdHandler();

	/**
	 * Created as a field initializer on the UI thread. The InMobi and Amazon messages call load
	 * methods that post the same message again, so each forms a repeating timer until removeAllAds
	 * clears it.
	 */
	class MyAdHandler extends Handler {
		static final int AD_SHOW_INMOBI = 0;
		static final int AD_SHOW_AMAZON = 1;
		static final int AD_SHOW_MM = 2;
		static final int AD_SHOW_FACEBOOK = 3;
		static final int AD_SHOW_ALL = 4;
		static final int AD_SHOW_FLURRY = 5;

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case AD_SHOW_ALL:
				// Restores the full banner size whether or not any provider has loaded.
				if (adLayout != null) {
					adLayout.setLayoutParams(normalLayoutParams);
				}
				break;
			case AD_SHOW_INMOBI:
				showInmobiAd();
				break;
			case AD_SHOW_AMAZON:
				showAmazonAd();
				break;
			case AD_SHOW_FLURRY:
				// Only posted from the Flurry error callback, so this refetch happens only after a
				// failure.
				if (mFlurryBanner != null) {
					mFlurryBanner.fetchAd();
				}
				break;
			default:
				break;
			}
		}

		public void showAllAd() {
			// Random delay from 500 to 3499 ms: Math.random() is in [0,1), times 3000 and cast to
			// int gives 0..2999, plus 500.
			sendEmptyMessageDelayed(AD_SHOW_ALL,
					(int) (Math.random() * 3000.0D) + 500);
		}

		/**
		 * Loads now and posts AD_SHOW_INMOBI for 30 s later, which calls this again. Each extra
		 * direct call starts another parallel loop; removeInmobiAd clears all of them.
		 */
		public void showInmobiAd() {
			try {
				if (mInmobiBanner != null) {
					mInmobiBanner.loadBanner();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			sendEmptyMessageDelayed(AD_SHOW_INMOBI, 1000 * 30);
		}

		/**
		 * Same loop as the InMobi one, but with a 15 s period.
		 */
		public void showAmazonAd() {
			if (mAmazonBanner != null) {
				mAmazonBanner.loadAd();
			}
			sendEmptyMessageDelayed(AD_SHOW_AMAZON, 1000 * 15);
		}

		/**
		 * Schedules only; the fetch itself happens when the message arrives 30 s later.
		 */
		public void showFlurryAd() {
			sendEmptyMessageDelayed(AD_SHOW_FLURRY, 1000 * 30);
		}

		/**
		 * removeMessages drops every queued message with this code, which ends the loop.
		 */
		public void removeInmobiAd() {
			this.removeMessages(AD_SHOW_INMOBI);
		}

		public void removeAmazonAd() {
			this.removeMessages(AD_SHOW_AMAZON);
		}

		public void removeFlurryAd() {
			this.removeMessages(AD_SHOW_FLURRY);
		}
	}

	/**
	 * Also a UI-thread field handler. Several codes have empty cases, so posting them has no
	 * effect here.
	 */
	class MyHandler extends Handler {
		static final int MSG_SHOW_FULLAD = 0;
		static final int MSG_SHOW_VIDEOAD = 1;
		static final int MSG_SHOWAD = 2;
		static final int MSG_SHOWMMAD = 3;
		static final int MSG_SHOWAMAZONAD = 4;
		static final int MSG_SHOWFACEBOOKAD = 5;
		static final int MSG_SHOWIMAD = 6;
		static final int MSG_SHOW_FULL_FACEBOOK_AD = 7;
		static final int MSG_SHOW_UPDATE_DIALOG = 8;

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SHOW_FULLAD:
				break;
			case MSG_SHOW_FULL_FACEBOOK_AD:
				// Any current instance is asked to load, but initFacebookFullAD then destroys it
				// and starts a fresh load. The new listener posts this message again after success
				// (5 min) or failure (2 min), which keeps the cycle going.
				if (facebookFullAd != null && !isFullFacebookAdShowing) {
					isFullFacebookAdShowing = false;
					facebookFullAd.loadAd();
				}
				initFacebookFullAD(AcvBase.this);
				break;
			case MSG_SHOW_VIDEOAD:
				break;
			case MSG_SHOWAD:
				break;
			case MSG_SHOWMMAD:
				break;
			case MSG_SHOWFACEBOOKAD:
				break;
			case MSG_SHOWAMAZONAD:
				break;
			case MSG_SHOWIMAD:
				break;
			case MSG_SHOW_UPDATE_DIALOG:
				// Posted by the syncTagsTask worker when the remote version is at least the
				// installed one. OK opens the store page for the package.
				new AlertDialog.Builder(AcvBase.this)
						.setTitle("Notice")
						.setMessage(MyDatas.updateMessage)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										String pkgName = MyDatas.updatePkg;
										// A package name that is empty or made only of spaces is
										// replaced by this app's own package.
										if (pkgName != null
												&& pkgName.replaceAll(" ", "")
														.equals("")) {
											pkgName = getPackageName();
										}
										// startActivity throws when no installed app handles a
										// market: URI; the exception is caught and only printed.
										try {
											startActivity(new Intent(
													Intent.ACTION_VIEW, Uri
															.parse("market://details?id="
																	+ pkgName)));
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}).setNegativeButton("CANCEL", new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}}).show();
			default:
				break;
			}
		}

		/**
		 * MSG_SHOW_FULLAD has an empty case, so this only posts a message that does nothing.
		 */
		public void showFullADDelayed(int delayMillis) {
			sendEmptyMessageDelayed(MSG_SHOW_FULLAD, delayMillis);
		}

		public void showVideoADDelayed(int delayMillis) {
			sendEmptyMessageDelayed(MSG_SHOW_VIDEOAD, delayMillis);
		}

		void showFullFacebookADDelayed(int delayMillis) {
			sendEmptyMessageDelayed(MSG_SHOW_FULL_FACEBOOK_AD, delayMillis);
		}
		
		/**
		 * Lets a worker thread open the update dialog, which must be built on the UI thread.
		 */
		void showUpdateDialog(){
			sendEmptyMessage(MSG_SHOW_UPDATE_DIALOG);
		}
	}

	/**
	 * Toggles the menu like MSG_SHOW_MENU, but without resetting its status or checking the parent
	 * view. Each menu action calls it to close the menu.
	 */
	public void updateMenu() {
		if (tabMenu != null) {
			if (tabMenu.isShowing()) {
				tabMenu.dismiss();
			} else {
				View parentView = findViewById(R.id.main);
				tabMenu.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

			}
		}
	}

	/**
	 * The menu exists only after this runs, so subclasses must call super.onCreate before using
	 * tabMenu.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabMenu = new MyMenu(this, menuIcons, new BodyClickEvent());
		tabMenu.update();
	}

	static {
		// Static initializer: the native library behind the connect methods is loaded when the
		// class initializes, before any instance exists. If the library is missing, class
		// initialization fails.
		System.loadLibrary("test");
	}

	public native String connectAppsJson(Context context, String url);

	/**
	 * Called from worker threads with a path and query string; callers treat a null result as
	 * failure.
	 */
	public native String connectRDB(Context context, String url);

	public native String connectRThumbIMG(final Context context,
			final ImageLoader imageLoader, String mediaURL,
			ImageView imageView, DisplayImageOptions options);

	public native String connectRBigIMG(final Context context,
			final ImageLoader imageLoader, String mediaURL,
			ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener listener,
			ImageLoadingProgressListener iImageLoadingProgressListener);

	public native String connectRAppIcon(final Context context,
			final ImageLoader imageLoader, String mediaURL,
			ImageView imageView, DisplayImageOptions options);

	/**
	 * Scales sizes from a 320-pixel-wide baseline. Example: screenWidth 720 gives scale 2.25,
	 * thumbWidth 360, thumbHeight (int)(120*2.25)=270 and outletHeight (int)(20*2.25)=45.
	 */
	public void initApplicationData(Context context) {

		// Must run first: screenWidth keeps its default of 320 until getScreenInfo updates it.
		getScreenInfo();
		float scale = screenWidth / 320.0f;

		thumbWidth = (int) (screenWidth / 2.0f);
		thumbHeight = (int) (THUMB_HEIGHT * scale);

		outletWidth = thumbWidth;
		outletHeight = (int) (OUTLET_HEIGHT * scale);

		// Copies the stored check flags into MyDatas statics for the rest of the app.
		MySharedPreferences mPreference = new MySharedPreferences(this);

		MyDatas.isShowAD4Check = mPreference.isShowAD4Check();
		MyDatas.isShowWPS4Check = mPreference.isShowWPSs4Check();
		MyDatas.isShowWPS4USCheck = mPreference.isShowWPSs4Check4USCountry();

		MyDatas.setDoneFolder();
	}

	public void initFacebookFullAD(Context context) {
		// Registers a test device with the ad SDK before every new instance is made.
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
		// The previous instance is destroyed first so that only one interstitial stays alive.
		if (facebookFullAd != null) {
			facebookFullAd.destroy();
			facebookFullAd = null;
		}
		facebookFullAd = new InterstitialAd(context, FACEBOOK_FULL_AD_ID);
		facebookFullAd.setAdListener(new InterstitialAdListener() {

			@Override
			public void onError(Ad ad, AdError adError) {
				Debug.v("***FACEBOOK FULLAD FAILED**" + adError.getErrorMessage());
				// A failure reschedules the whole cycle 2 minutes later.
				mHandler.showFullFacebookADDelayed(FULL_AD_FAILED_FACEBOOK_REFRESH_TIME);
			}

			@Override
			public void onAdLoaded(Ad ad) {
				Debug.v("***FACEBOOK FULLAD SUCCESSed**");
				// The field may have been replaced or cleared between load and callback, so it is
				// checked again before showing.
				if (facebookFullAd != null && facebookFullAd.isAdLoaded()) {
					facebookFullAd.show();
				}
				// The next cycle is timed from the load, not from when the user closes the ad.
				mHandler.showFullFacebookADDelayed(FULL_AD_SUCCESS_REFRESH_TIME);
			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {
				Debug.v("***FACEBOOK FULLAD DISPLAY**");
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				Debug.v("***FACEBOOK FULLAD DISMISS**");
				// Destroyed after dismissal; the next MSG_SHOW_FULL_FACEBOOK_AD builds a new
				// instance.
				if (facebookFullAd != null) {
					facebookFullAd.destroy();
					facebookFullAd = null;
				}
			}
		});
		facebookFullAd.loadAd();
	}

	/**
	 * Empty hook, run on the UI thread just before the adapter redraws after a sync.
	 */
	public void updateViewAfterSyncTags() {

	}

	/**
	 * Opens the favorites screen only when the database holds at least one favorite, and passes
	 * the count as the extra favoriteCounts.
	 */
	protected void viewMyFavorite() {

		MyDatabase mDB = new MyDatabase(this);
		int favoriteCounts = mDB.getCountsFavorite();

		if (favoriteCounts > 0) {
			Intent intent = new Intent(this, AcvFavorite.class);
			intent.putExtra("favoriteCounts", favoriteCounts);
			startActivity(intent);
		} else {
			Toast.makeText(this, "Try to add some images as favorite.",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * readLine drops line terminators and lines are appended without them, so "a\nb" becomes "ab".
	 */
	public String inputStream2String(InputStream is) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(is,
				"UTF-8"));
		StringBuilder buffer = new StringBuilder();
		String line = "";
		while ((line = in.readLine()) != null) {
			buffer.append(line);
		}
		return buffer.toString();
	}

	public void initCategoriesInfo() {

	}

	/**
	 * requestWindowFeature must run before setContentView or Android throws, so call this early in
	 * onCreate.
	 */
	void fullScreen() {
		hiddenStatusbar();
		hiddenTitlebar();
	}

	void hiddenTitlebar() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	void hiddenStatusbar() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Static defaults of 320x480, used until getScreenInfo runs; shared by every instance.
	 */
	public static int screenWidth = 320;
	public static int screenHeight = 480;

	/**
	 * Density is held at 1, so the stored sizes are the display's raw pixel sizes.
	 */
	void getScreenInfo() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// raw pixel size is used, the density is fixed at 1
		float density = 1.0f;
		screenWidth = Math.round(dm.widthPixels * density);
		screenHeight = Math.round(dm.heightPixels * density);

	}

	/**
	 * A null input does nothing. Otherwise a worker builds a keyword list, counts matches in the
	 * database, and either opens AcvSearch through the UI handler or shows a toast.
	 */
	public void searchTask(final String aKeywords) {

		new Thread() {
			int resultCounts = 0;
			final ArrayList<String> keywordsArray = new ArrayList<String>();

			public void run() {
				super.run();
				Looper.prepare();
				if (aKeywords != null) {
					// The regex splits on each single space or comma, so "red, car a" gives "red",
					// "", "car", "a".
					String[] keysSplitSpace = aKeywords.split(" |,");
					if (keysSplitSpace != null && keysSplitSpace.length > 0) {
						for (int i = 0; i < keysSplitSpace.length; i++) {
							String key = keysSplitSpace[i];
							// Tokens of 0 or 1 characters are dropped, so the example above keeps
							// only "red" and "car".
							if (key != null && key.length() > 1) {
								keywordsArray.add(key);
							}
						}
					}
					MyDatabase mDB = new MyDatabase(AcvBase.this);
					resultCounts = mDB.getSearchResultCounts(keywordsArray);
					if (resultCounts > 0) {
						myViewUpdateHandler.gotoSearchResult(keywordsArray,
								resultCounts);
					} else {
						myViewUpdateHandler
								.makeTostMessage("Sorry,no search result found.");
					}
				}
				// nothing is left for this thread's looper, so the loop ends at once
				Looper.myLooper().quit();
				Looper.loop();
			}
		}.start();
	}

	/**
	 * Reached on the UI thread through MSG_GOTO_SERCHRESULT; AcvSearch gets the list and the count
	 * as extras.
	 */
	protected void gotoSearchResult(ArrayList<String> aKeywordsArray,
			int aResultCounts) {
		Intent intent = new Intent(this, AcvSearch.class);
		intent.putStringArrayListExtra("keywordsArray", aKeywordsArray);
		intent.putExtra("resultCounts", aResultCounts);
		startActivity(intent);
	}

	/**
	 * Fetches the remote rows newer than the local top ID and adds each to the database. Example:
	 * topid 250 requests "db_sync_new_remote.php?topid=250". An exception ends the sync, but rows
	 * already added stay.
	 */
	public void syncRemoteDBTask() {

		new Thread() {

			public void run() {
				super.run();
				try {
					MyDatabase mDB = new MyDatabase(AcvBase.this);
					int topid = mDB.getTopID();

					String fileName = "db_sync_new_remote.php?topid=" + topid;
					String result = connectRDB(AcvBase.this, fileName);

					Debug.v("result+" + result);
					if (result != null) {
						JSONObject jsonObject = new JSONObject(result);
						// Only the string "1" counts as success; a missing key throws and is
						// caught below.
						if ((jsonObject.getString("success")).equals("1")) {
							MyDatabase mDB2 = new MyDatabase(AcvBase.this);
							JSONArray jsonArray = new JSONObject(result)
									.getJSONArray("wps");

							// Each element must have all six keys. getInt or getString throws on a
							// missing one, which stops the loop at that element.
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								WPS wps = new WPS();
								wps._id = jsonObj.getInt("_id");
								wps.filename = jsonObj.getString("filename");
								wps.title = jsonObj.getString("title");
								wps.downloads = jsonObj.getString("downloads");
								wps.ratings = jsonObj.getString("ratings");
								wps.category = jsonObj.getString("category");
								Debug.v("_id" + wps._id + ",_Filename"
										+ wps.filename);
								mDB2.addWps(wps);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Shows a progress dialog and fetches config.json on a worker, filling MyDatas and dismissing
	 * the dialog. On failure the worker calls this method again with the count plus one. Starting
	 * from 0, four attempts in total are made before giving up at 3.
	 */
	public void syncTagsTask(final int aRetryTimes, final BaseAdapter aAdapter) {
		try {
			// The exception is caught so the fetch still starts even when the dialog cannot be
			// shown.
			progressDialog = ProgressDialog.show(AcvBase.this, "Initial",
					"Initial,Please wait...");
			// A retry shows its dialog from the worker thread before it, whose looper serves the
			// dialog until it is dismissed and then ends.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						Looper.myLooper().quit();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		new Thread() {
			int mRetryTimes = aRetryTimes;

			public void run() {
				super.run();
				Looper.prepare();
				String result = connectRDB(AcvBase.this, "config.json");
				if (result != null) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						if (jsonObject != null) {
							// Each getString throws on a missing key, which skips the remaining
							// fields and setNeed4Check.
							MyDatas.needUpdateVersion = jsonObject
									.getString("needUpdateVersion");

							MyDatas.updatePkg = jsonObject.getString("pkg");
							MyDatas.updateMessage = jsonObject
									.getString("updateMessage");

							MyDatas.isShowAll = jsonObject.getString("isShowAll");
							MyDatas.isShowAD = jsonObject.getString("isShowAD");
							MyDatas.isShowOtherAD = jsonObject
									.getString("isShowOtherAD");
							Debug.v(MyDatas.needUpdateVersion + ","
									+ MyDatas.updatePkg + ","
									+ MyDatas.updateMessage + ","
									+ MyDatas.isShowAll + ","
									+ MyDatas.isShowAD + ","
									+ MyDatas.isShowOtherAD);
							// Runs only after all six keys parse.
							MyDatas.setNeed4Check(AcvBase.this);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Sent on every attempt, success or failure, before the retry decision.
				myViewUpdateHandler.dismissProgressDialog(progressDialog);
				// Finishes when the fetch worked or retries are used up. The adapter is refreshed
				// even after a final failure, but the update check runs only on success.
				if (result != null || mRetryTimes >= 3) {
					try {
						if (aAdapter != null) {
							myViewUpdateHandler.updateMyAdapter(aAdapter);
						}
						if(result!=null){
							if (MyDatas.needUpdateAllViews) {
								updateDBAndViews();
							}
							PackageInfo pinfo = getPackageManager()
									.getPackageInfo(getPackageName(), 0);
							int versionCode = pinfo.versionCode;
							// A non-numeric value throws NumberFormatException, which is caught.
							// Example: remote "12" with versionCode 12 shows the dialog; with
							// versionCode 13 it does not.
							if (Integer.parseInt(MyDatas.needUpdateVersion) >= versionCode) {
								mHandler.showUpdateDialog();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// no retry dialog waits on this thread, so its loop ends at once
					Looper.myLooper().quit();
				} else {
					// The retry is started from this worker thread. The thread then waits in
					// Looper.loop below until the new dialog is dismissed, so each pending retry
					// keeps one thread waiting.
					if (mRetryTimes < 3) {
						mRetryTimes++;
						syncTagsTask(mRetryTimes, aAdapter);
					}
				}
				Looper.loop();
			}

		}.start();
	}

	/**
	 * Empty hook, called on the sync worker thread, not the UI thread, when
	 * MyDatas.needUpdateAllViews is set.
	 */
	public void updateDBAndViews() {

	}

	/**
	 * Fire and forget: the server reply is only logged.
	 */
	public void setRemoteFavoriteTask(final String aFilename) {

		new Thread() {

			public void run() {
				super.run();
				String filePath = "db_set_favorite.php?filename=" + aFilename;
				String setResult = connectRDB(AcvBase.this, filePath);
				Debug.v("Set Fav Result:" + setResult);
			}
		}.start();
	}

	public void setRemoteDownloadsTask(final String aFilename) {

		new Thread() {
			public void run() {
				super.run();
				String filePath = "db_set_downloads.php?filename=" + aFilename;
				String setResult = connectRDB(AcvBase.this, filePath);
				Debug.v("Set Downloads Result:" + setResult);
			}
		}.start();
	}

	/**
	 * Only the first press of the menu key toggles the menu, through the UI handler, and the event
	 * is consumed; every other event gets the default dispatch.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean returnResult;
		Debug.v("KeycodeB:" + event.getKeyCode());
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_MENU:
			if (event.getRepeatCount() == 0
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				if (myViewUpdateHandler != null) {
					myViewUpdateHandler.showMenu();
				}
				returnResult = true;
				break;
			}
			// other menu key events get the default handling
		default:
			Debug.v("RETURN B:" + event.getKeyCode());
			returnResult = super.dispatchKeyEvent(event);
			break;
		}
		return returnResult;
	}

	/**
	 * Runs the action of the tapped cell, found by its icon, then closes the menu.
	 */
	public class BodyClickEvent implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index,
				long id) {

			// Marks the tapped cell as selected before the action runs.
			tabMenu.SetBodySelect(index);
			switch (menuIcons[index]) {
			case R.drawable.menu_search:

				final EditText et = new EditText(AcvBase.this);
				new AlertDialog.Builder(AcvBase.this)
						.setTitle("Input search keywords:").setView(et)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String keywords = et.getText().toString();
								if (keywords != null) {
									keywords = keywords.trim();
									// At least two characters are required after trimming. "a b"
									// passes this check, but searchTask then drops both one-letter
									// tokens and searches with an empty list.
									if (keywords.length() > 1) {
										searchTask(keywords);
									} else {
										Toast.makeText(AcvBase.this,
												"search keywords incorrect.",
												Toast.LENGTH_LONG).show();
									}
								}
							}
						}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
				updateMenu();
				break;
			case R.drawable.menu_favorite:
				AcvBase.this.viewMyFavorite();
				updateMenu();
				break;
			case R.drawable.menu_more:
				Intent intent = new Intent(AcvBase.this, AcvAppsList.class);
				AcvBase.this.startActivity(intent);
				updateMenu();
				break;
			case R.drawable.menu_trash:
				// Clears both the disk and memory caches of the shared image loader instance.
				ImageLoader.getInstance().clearDiskCache();
				ImageLoader.getInstance().clearMemoryCache();
				updateMenu();
				break;
			default:
				break;
			}

		}

	}

	/**
	 * Removes the pending full-ad message so it cannot rebuild an ad for a destroyed activity. The
	 * static flag stays true, so a later instance does not schedule the first ad again.
	 */
	public void onDestroy() {
		mHandler.removeMessages(MyHandler.MSG_SHOW_FULL_FACEBOOK_AD);
		if (facebookFullAd != null) {
			facebookFullAd.destroy();
			facebookFullAd = null;
		}
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Set before scheduling, so only the first onStart in the process queues the first
		// full-screen ad, 60000 ms later.
		if (!fullFacebookADHasShowed) {
			fullFacebookADHasShowed = true;
			mHandler.showFullFacebookADDelayed(1000 * 60);
		}
	}

	/**
	 * Needs a content view that holds ad_layout, imAdLayout, amazonAdLayout and flurryAdLayout.
	 * The container starts at 1x1 until a listener reports a loaded ad.
	 */
	public void initAllAds() {
		// With density 2.0 this gives 640x100 pixels.
		int width = toPixelUnits(320);
		int height = toPixelUnits(50);
		normalLayoutParams = new FrameLayout.LayoutParams(width, height);
		zeroLayoutParams = new FrameLayout.LayoutParams(1, 1);

		adLayout = (FrameLayout) findViewById(R.id.ad_layout);
		adLayout.setLayoutParams(zeroLayoutParams);

		initInmobiBanner();
		initAmazonBanner();
		initFlurryBanner();
	}

	public void initInmobiBanner() {
		// IMMOBI
		try {
			mInmobiLayout = (FrameLayout) findViewById(R.id.imAdLayout);
			InMobi.initialize(this, IM_AD_ID);
			mInmobiBanner = new IMBanner(this, IM_AD_ID, 15);
			mInmobiBanner.setAppId(IM_AD_ID);
			mInmobiBanner.setAnimationType(AnimationType.ROTATE_HORIZONTAL_AXIS);
			mInmobiLayout.addView(mInmobiBanner);

			mInmobiBanner.setIMBannerListener(new IMBannerListener() {

				public void onBannerRequestFailed(IMBanner banner,
						IMErrorCode errorCode) {

					Debug.v("SHOW INMOBI FAILED" + errorCode.toString());
					adIMRequestSuccess = false;
					// Whether banners show at all now depends only on the other two providers.
					if (adAMAZONRequestSuccess || adFlurryRequestSuccess) {
						adRequestSuccess = true;
					} else {
						adRequestSuccess = false;
					}
					setAdLayoutVisibility();
				}

				public void onBannerRequestSucceeded(IMBanner banner) {

					Debug.v("SHOW INMOBI SUCCESS");
					adIMRequestSuccess = true;
					adRequestSuccess = true;
					setAdLayoutVisibility();

				}

				public void onBannerInteraction(IMBanner banner,
						Map<String, String> params) {

				}
				public void onLeaveApplication(IMBanner banner) {
					
				}
				public void onShowBannerScreen(IMBanner banner) {
					
				}
				public void onDismissBannerScreen(IMBanner banner) {
					
				}
			});
			// Starts the 30 s InMobi reload loop.
			mAdHandler.showInmobiAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initAmazonBanner() {
		try {
			AdRegistration.enableLogging(false);
			AdRegistration.enableTesting(false);
			AdRegistration.setAppKey(AMAZON_AD_ID);
			mAmazonBanner = new AdLayout(this, AdSize.SIZE_320x50);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			mAmazonBanner.setLayoutParams(lp);
			mAmazonLayout = (FrameLayout) findViewById(R.id.amazonAdLayout);
			mAmazonLayout.addView(mAmazonBanner);
			mAmazonBanner.setListener(new AmazonAdListener());
			// Starts the 15 s Amazon reload loop.
			mAdHandler.showAmazonAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the Amazon flag current and recomputes the combined flag, as the other two listeners
	 * do.
	 */
	class AmazonAdListener extends DefaultAdListener {
		@Override
		public void onAdLoaded(final com.amazon.device.ads.Ad ad, final AdProperties adProperties) {
			adAMAZONRequestSuccess = true;
			adRequestSuccess = true;
			setAdLayoutVisibility();
			Debug.v("Amazon AD SUCCESS");
		}

		@Override
		public void onAdFailedToLoad(final com.amazon.device.ads.Ad ad,
				final com.amazon.device.ads.AdError error) {
			adAMAZONRequestSuccess = false;
			if (adIMRequestSuccess || adFlurryRequestSuccess) {
				adRequestSuccess = true;
			} else {
				adRequestSuccess = false;
			}
			setAdLayoutVisibility();
			Debug.v("Amazon AD FAILED" + error.getMessage());
		}

		@Override
		public void onAdExpanded(final com.amazon.device.ads.Ad ad) {
			Debug.v("Ad expanded.");
		}

		@Override
		public void onAdCollapsed(final com.amazon.device.ads.Ad ad) {
			Debug.v("Ad collapsed.");
		}
	}

	public void initFlurryBanner() {
		mFlurryLayout = (FrameLayout) findViewById(R.id.flurryAdLayout);
		mFlurryBanner = new FlurryAdBanner(this, mFlurryLayout, "Banner");
		mFlurryBanner.setListener(new FlurryAdBannerListener() {

			@Override
			public void onFetched(FlurryAdBanner banner) {
				Debug.v("Flurry success:");
				adRequestSuccess = true;
				adFlurryRequestSuccess = true;
				// A successful fetch is shown right away and schedules no further fetch; only
				// onError re-arms the 30 s timer.
				mFlurryBanner.displayAd();
				setAdLayoutVisibility();
			}

			@Override
			public void onRendered(FlurryAdBanner banner) {

			}

			@Override
			public void onShowFullscreen(FlurryAdBanner banner) {

			}

			@Override
			public void onCloseFullscreen(FlurryAdBanner banner) {

			}

			@Override
			public void onAppExit(FlurryAdBanner banner) {

			}

			@Override
			public void onClicked(FlurryAdBanner banner) {

			}

			@Override
			public void onVideoCompleted(FlurryAdBanner banner) {

			}

			@Override
			public void onError(FlurryAdBanner banner,
					FlurryAdErrorType errorType, int errorCode) {
				adFlurryRequestSuccess = false;
				if (adAMAZONRequestSuccess || adIMRequestSuccess) {
					adRequestSuccess = true;
				} else {
					adRequestSuccess = false;
				}
				setAdLayoutVisibility();
				mAdHandler.showFlurryAd();
				Debug.v("Flurry FAILED:" + errorType.name());
			}
		});
		// The first fetch is made now; later ones come only from the error path.
		mFlurryBanner.fetchAd();
	}

	/**
	 * Collapses the banner area and restores it after a random 0.5 to 3.5 s.
	 */
	public void hiddenAndShowAD() {
		if (adLayout != null) {
			adLayout.setLayoutParams(zeroLayoutParams);
			mAdHandler.showAllAd();
		}
	}

	/**
	 * Rounds to the nearest pixel: 50 dp at density 1.5 gives 75.
	 */
	private int toPixelUnits(int dipUnit) {
		Resources r = getResources();
		float density = r.getDisplayMetrics().density;
		return Math.round(dipUnit * density);
	}

	/**
	 * Stops the three timers first so no queued load touches a destroyed banner.
	 */
	public void removeAllAds() {
		if (mAdHandler != null) {
			mAdHandler.removeAmazonAd();
			mAdHandler.removeInmobiAd();
			mAdHandler.removeFlurryAd();
		}
		if (mAmazonBanner != null) {
			mAmazonBanner.destroy();
		}
		if (mFlurryBanner != null) {
			mFlurryBanner.destroy();
		}
	}

	/**
	 * Called from each provider callback. adLayout must already exist, and MyDatas.isShowOtherAD
	 * must hold an integer; null or other text makes parseInt throw here.
	 */
	public void setAdLayoutVisibility() {
		// This only grows the container; it shrinks again below when all three flags are false.
		if (adRequestSuccess) {
			adLayout.setLayoutParams(normalLayoutParams);
		}
		int intIsShowOtherID = Integer.parseInt(MyDatas.isShowOtherAD);
		switch (intIsShowOtherID) {
		// Values 0, 1 and 3 and any unlisted value prefer InMobi, then Flurry, then Amazon.
		case 0:
			if (adIMRequestSuccess) {
				Debug.v("***MAIN SHOW inmobi:inmobi");
				adLayout.bringChildToFront(mInmobiLayout);
			} else if (adFlurryRequestSuccess) {
				Debug.v("***MAIN SHOW inmobi:flurry");
				adLayout.bringChildToFront(mFlurryLayout);
			} else if (adAMAZONRequestSuccess) {
				Debug.v("***MAIN SHOW inmobi:amazon");
				adLayout.bringChildToFront(mAmazonLayout);
			}else{
				Debug.v("***MAIN SHOW NOTHING>..........");
				adLayout.setLayoutParams(zeroLayoutParams);
			}
			break;
		case 1:
			if (adIMRequestSuccess) {
				Debug.v("***MAIN SHOW inmobi:inmobi");
				adLayout.bringChildToFront(mInmobiLayout);
			} else if (adFlurryRequestSuccess) {
				Debug.v("***MAIN SHOW inmobi:flurry");
				adLayout.bringChildToFront(mFlurryLayout);
			} else if (adAMAZONRequestSuccess) {
				Debug.v("***MAIN SHOW inmobi:amazon");
				adLayout.bringChildToFront(mAmazonLayout);
			}else{
				Debug.v("***MAIN SHOW NOTHING>..........");
				adLayout.setLayoutParams(zeroLayoutParams);
			}
			break;
		// Values 2, 4 and 5 prefer Flurry over InMobi. With both loaded, Flurry comes to the
		// front.
		case 2:
			if (adFlurryRequestSuccess) {
				Debug.v("***MAIN SHOW admob:flurry");
				adLayout.bringChildToFront(mFlurryLayout);
			} else if (adIMRequestSuccess) {
				Debug.v("***MAIN SHOW admob:inmobi");
				adLayout.bringChildToFront(mInmobiLayout);
			} else if (adAMAZONRequestSuccess) {
				Debug.v("***MAIN SHOW admob:amazon");
				adLayout.bringChildToFront(mAmazonLayout);
			}else{
				Debug.v("***MAIN SHOW NOTHING>..........");
				adLayout.setLayoutParams(zeroLayoutParams);
			}
			break;
		case 3:
			if (adIMRequestSuccess) {
				Debug.v("***MAIN SHOW admob:inmobi");
				adLayout.bringChildToFront(mInmobiLayout);
			} else if (adFlurryRequestSuccess) {
				Debug.v("***MAIN SHOW admob:flurry");
				adLayout.bringChildToFront(mFlurryLayout);
			} else if (adAMAZONRequestSuccess) {
				Debug.v("***MAIN SHOW admob:amazon");
				adLayout.bringChildToFront(mAmazonLayout);
			}else{
				Debug.v("***MAIN SHOW NOTHING>..........");
				adLayout.setLayoutParams(zeroLayoutParams);
			}
			break;
		// Same order as case 2.
		case 4:
			if (adFlurryRequestSuccess) {
				Debug.v("***MAIN SHOW flurry:flurry");
				adLayout.bringChildToFront(mFlurryLayout);
			} else if (adIMRequestSuccess) {
				Debug.v("***MAIN SHOW flurry:inmobi");
				adLayout.bringChildToFront(mInmobiLayout);
			} else if (adAMAZONRequestSuccess) {
				Debug.v("***MAIN SHOW flurry:amazon");
				adLayout.bringChildToFront(mAmazonLayout);
			}else{
				Debug.v("***MAIN SHOW NOTHING>..........");
				adLayout.setLayoutParams(zeroLayoutParams);
			}
			break;
		case 5:
			if (adFlurryRequestSuccess) {
				Debug.v("***MAIN SHOW flurry:flurry");
				adLayout.bringChildToFront(mFlurryLayout);
			} else if (adIMRequestSuccess) {
				Debug.v("***MAIN SHOW flurry:inmobi");
				adLayout.bringChildToFront(mInmobiLayout);
			} else if (adAMAZONRequestSuccess) {
				Debug.v("***MAIN SHOW flurry:amazon");
				adLayout.bringChildToFront(mAmazonLayout);
			}else{
				Debug.v("***MAIN SHOW NOTHING>..........");
				adLayout.setLayoutParams(zeroLayoutParams);
			}
			break;
		// An unlisted number falls back to the InMobi-first order.
		default:
			if (adIMRequestSuccess) {
				Debug.v("***MAIN SHOW inmobi:inmobi");
				adLayout.bringChildToFront(mInmobiLayout);
			} else if (adFlurryRequestSuccess) {
				Debug.v("***MAIN SHOW inmobi:flurry");
				adLayout.bringChildToFront(mFlurryLayout);
			} else if (adAMAZONRequestSuccess) {
				Debug.v("***MAIN SHOW inmobi:amazon");
				adLayout.bringChildToFront(mAmazonLayout);
			}else{
				Debug.v("***MAIN SHOW NOTHING>..........");
				adLayout.setLayoutParams(zeroLayoutParams);
			}
			break;
		}
	}

}
