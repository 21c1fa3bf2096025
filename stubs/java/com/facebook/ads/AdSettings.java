// Stand-in for the Facebook ad SDK: plain placeholder, no network.
package com.facebook.ads;

public class AdSettings {
	/**
	 * Ignores the hash, which the SDK registers as a test device.
	 */
	public static void addTestDevice(String hash) {
	}
}
