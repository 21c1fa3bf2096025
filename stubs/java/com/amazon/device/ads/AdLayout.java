// Stand-in for the Amazon ad SDK: plain placeholder, no network.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdLayout extends TextView implements Ad {
	private DefaultAdListener listener;
	private boolean destroyed;

	public AdLayout(Context context, AdSize size) {
		super(context);
		setText("Amazon");
		setTextColor(0xFFFFFFFF);
		setBackgroundColor(0xFFE65100);
		setGravity(Gravity.CENTER);
	}

	public void setListener(DefaultAdListener l) {
		listener = l;
	}

	/**
	 * Always reports a load, never onAdFailedToLoad; the SDK fetches over the network and can
	 * fail.
	 */
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!destroyed && listener != null) {
					listener.onAdLoaded(AdLayout.this, new AdProperties());
				}
			}
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
