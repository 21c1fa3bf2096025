/*
 * Logs a message at verbose level under the app's single log tag.
 */
package com.lanrarex.girls;

import android.util.Log;

public class Debug {
	public static final String TAG = "girls";

	public static void v(String msg) {
		Log.v(TAG, msg);
	}
}
