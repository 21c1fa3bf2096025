/*
 * Reads and writes the three check flags in one private preferences file; a flag that was never
 * written reads as false.
 */
package com.lanrarex.girls;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {
	static final String NAME = "girls";
	static final String SHOW_AD = "isShowAD4Check";
	static final String SHOW_WPS = "isShowWPS4Check";
	static final String SHOW_WPS_US = "isShowWPS4USCheck";

	SharedPreferences mPreferences;

	public MySharedPreferences(Context context) {
		mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public boolean isShowAD4Check() {
		return mPreferences.getBoolean(SHOW_AD, false);
	}

	public boolean isShowWPSs4Check() {
		return mPreferences.getBoolean(SHOW_WPS, false);
	}

	public boolean isShowWPSs4Check4USCountry() {
		return mPreferences.getBoolean(SHOW_WPS_US, false);
	}

	public void set4Check(boolean aShowAD, boolean aShowWPS, boolean aShowWPSUS) {
		// All three flags go into one edit, and commit writes them before it returns, so a later
		// read sees them together.
		mPreferences.edit().putBoolean(SHOW_AD, aShowAD)
				.putBoolean(SHOW_WPS, aShowWPS)
				.putBoolean(SHOW_WPS_US, aShowWPSUS).commit();
	}
}
