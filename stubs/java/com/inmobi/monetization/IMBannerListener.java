// Stand-in for the InMobi ad SDK: plain placeholder, no network.
package com.inmobi.monetization;

import java.util.Map;

public interface IMBannerListener {
	void onBannerRequestFailed(IMBanner banner, IMErrorCode code);
	void onBannerRequestSucceeded(IMBanner banner);
	void onBannerInteraction(IMBanner banner, Map<String, String> params);
	void onLeaveApplication(IMBanner banner);
	void onShowBannerScreen(IMBanner banner);
	void onDismissBannerScreen(IMBanner banner);
}
