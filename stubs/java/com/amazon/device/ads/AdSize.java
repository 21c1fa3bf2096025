// Stand-in for the Amazon ad SDK: plain placeholder, no network.
package com.amazon.device.ads;

public class AdSize {
	public static final AdSize SIZE_320x50 = new AdSize();
}
