// Stand-in for the Amazon ad SDK: plain placeholder, no network.
package com.amazon.device.ads;

/**
 * All three do nothing here; the SDK applies these settings.
 */
public class AdRegistration {
	public static void enableLogging(boolean on) {
	}

	public static void enableTesting(boolean on) {
	}

	public static void setAppKey(String key) {
	}
}
