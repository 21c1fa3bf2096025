// Stand-in for the InMobi ad SDK: plain placeholder, no network.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import com.inmobi.commons.AnimationType;

public class IMBanner extends TextView {
	private IMBannerListener listener;

	public IMBanner(Activity activity, String appId, int size) {
		super(activity);
		setText("InMobi");
		setTextColor(0xFFFFFFFF);
		setBackgroundColor(0xFF1565C0);
		setGravity(Gravity.CENTER);
	}

	public void setAppId(String appId) {
	}

	public void setAnimationType(AnimationType type) {
	}

	public void setIMBannerListener(IMBannerListener l) {
		listener = l;
	}

	/**
	 * Always reports success, never onBannerRequestFailed; the SDK requests an ad and can fail.
	 */
	public void loadBanner() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onBannerRequestSucceeded(IMBanner.this);
				}
			}
		});
	}
}
