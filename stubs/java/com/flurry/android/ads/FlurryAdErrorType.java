// Stand-in for the Flurry ad SDK: plain placeholder, no network.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
	FETCH, RENDER, CLICK
}
