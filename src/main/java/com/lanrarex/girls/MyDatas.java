/*
 * Holds the server config as static strings and turns it into three boolean check flags, which are
 * kept both here and in shared preferences. setNeed4Check compares the new flags with the ones
 * held before and sets needUpdateAllViews only when one of them has changed.
 */
package com.lanrarex.girls;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * App-wide state: the config that the server sent and the check flags stored from it.
 */
public class MyDatas {
	public static String needUpdateVersion;
	public static String updatePkg;
	public static String updateMessage;
	public static String isShowAll;
	public static String isShowAD;
	// parsed by setAdLayoutVisibility as soon as any ad network answers, maybe before the config
	public static String isShowOtherAD = "0";

	public static boolean isShowAD4Check;
	public static boolean isShowWPS4Check;
	public static boolean isShowWPS4USCheck;
	public static boolean needUpdateAllViews = false;

	public static String doneFolder;

	public static void setDoneFolder() {
		File folder = new File(Environment.getExternalStorageDirectory(), "girls");
		folder.mkdirs();
		doneFolder = folder.getAbsolutePath();
	}

	public static void setNeed4Check(Context context) {
		// Only the exact string 1 turns a flag on; null or any other value leaves it off.
		boolean showAD = "1".equals(isShowAD);
		boolean showWPS = "1".equals(isShowAll);
		// The US flag also needs the show-all flag, so it is never on while showWPS is off.
		boolean showWPSUS = showWPS
				&& "US".equals(context.getResources().getConfiguration().locale.getCountry());
		needUpdateAllViews = showAD != isShowAD4Check || showWPS != isShowWPS4Check
				|| showWPSUS != isShowWPS4USCheck;
		isShowAD4Check = showAD;
		isShowWPS4Check = showWPS;
		isShowWPS4USCheck = showWPSUS;
		new MySharedPreferences(context).set4Check(showAD, showWPS, showWPSUS);
	}
}
