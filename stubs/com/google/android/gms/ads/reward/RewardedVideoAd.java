// Stand-in for the Google Mobile Ads SDK: no ad server here, every load reports no fill; nothing is ever loaded.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);
    RewardedVideoAdListener getRewardedVideoAdListener();
    void loadAd(String adUnitId, AdRequest request);
    String getAdUnitId();
    boolean isLoaded();
}
