// Stand-in for the Google Mobile Ads SDK: no ad server here, every load reports no fill; nothing is ever loaded.
// Holds the app id given to initialize() and hands out rewarded-video instances.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {
    private static String applicationId;

    private MobileAds() {}

    public static void initialize(Context context, String appId) { applicationId = appId; }

    public static String getApplicationId() { return applicationId; }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) { return new NoFillRewardedVideoAd(); }

    private static final class NoFillRewardedVideoAd implements RewardedVideoAd {
        private RewardedVideoAdListener listener;
        private String adUnitId;

        @Override public void setRewardedVideoAdListener(RewardedVideoAdListener l) { listener = l; }
        @Override public RewardedVideoAdListener getRewardedVideoAdListener() { return listener; }
        @Override public String getAdUnitId() { return adUnitId; }
        @Override public boolean isLoaded() { return false; }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            this.adUnitId = adUnitId;
            if (listener != null) listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
