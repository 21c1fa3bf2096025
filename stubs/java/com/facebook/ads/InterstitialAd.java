// Stand-in for the Facebook ad SDK: plain placeholder, no network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;
	private boolean loaded;
	private boolean destroyed;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener l) {
		listener = l;
	}

	public void loadAd() {
		answer(true);
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	/**
	 * Displays nothing and never sends onInterstitialDismissed, which the SDK sends when its
	 * full-screen ad closes.
	 */
	public void show() {
		answer(false);
	}

	public void destroy() {
		destroyed = true;
	}

	private void answer(final boolean load) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (destroyed || listener == null) {
					return;
				}
				if (load) {
					loaded = true;
					listener.onAdLoaded(InterstitialAd.this);
				} else {
					listener.onInterstitialDisplayed(InterstitialAd.this);
				}
			}
		});
	}
}
