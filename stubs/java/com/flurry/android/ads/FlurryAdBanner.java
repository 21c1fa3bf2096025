// Stand-in for the Flurry ad SDK: plain placeholder, no network.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class FlurryAdBanner {
	private final ViewGroup layout;
	private final TextView box;
	private FlurryAdBannerListener listener;
	private boolean destroyed;

	public FlurryAdBanner(Context context, ViewGroup layout, String space) {
		this.layout = layout;
		box = new TextView(context);
		box.setText("Flurry");
		box.setTextColor(0xFFFFFFFF);
		box.setBackgroundColor(0xFF2E7D32);
		box.setGravity(Gravity.CENTER);
	}

	public void setListener(FlurryAdBannerListener l) {
		listener = l;
	}

	/**
	 * Always reports onFetched, never onError.
	 */
	public void fetchAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!destroyed && listener != null) {
					listener.onFetched(FlurryAdBanner.this);
				}
			}
		});
	}

	/**
	 * Never calls onRendered, which the SDK sends once the ad shows.
	 */
	public void displayAd() {
		int m = ViewGroup.LayoutParams.MATCH_PARENT;
		if (layout != null && box.getParent() == null) {
			layout.addView(box, new ViewGroup.LayoutParams(m, m));
		}
	}

	public void destroy() {
		destroyed = true;
	}
}
