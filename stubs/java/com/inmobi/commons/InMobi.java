// Stand-in for the InMobi ad SDK: plain placeholder, no network.
package com.inmobi.commons;

import android.content.Context;

public class InMobi {
	/**
	 * Does nothing here; the SDK initializes itself with this id.
	 */
	public static void initialize(Context context, String appId) {
	}
}
