package org.soltenor.bjjcrono.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.utils.log.Logger;
import org.soltenor.bjjcrono.utils.log.LoggerChannel;

/**
 * Wraps the AdMob banner, interstitial and rewarded video for one activity. Each ad unit id is
 * read from string resources.
 */
public class AdsController {
    private static String TAG = "AdsController";

    private static LoggerChannel CHANNEL = LoggerChannel.C_ADS;

    // Banner
    private AdView adViewBanner;
    // Interstitial
    private InterstitialAd adInterstitial ;
    // Reward
    private RewardedVideoAd adRewardedVideo;

    private Activity activity;

    public AdsController(Activity activity){
        this.activity = activity;
        // Initializes the SDK with the app id before any load call on this controller.
        MobileAds.initialize(activity, activity.getString(R.string.ADMOB_APP_ID));
    }

    /**
     * Finds R.id.adView inside the given layout rather than the activity's own content, then
     * attaches the listener and starts a load.
     */
    public void LoadBanner(ViewGroup layout){
        adViewBanner = layout.findViewById(R.id.adView);
        initBannerListener();
    }

    /**
     * Searches the activity's view hierarchy, so it must run after setContentView; otherwise
     * findViewById finds nothing and the listener call fails.
     */
    public void LoadBanner(){
        adViewBanner = activity.findViewById(R.id.adView);
        initBannerListener();
    }

    /**
     * The listener is set before loadAd so that the result of this request reaches it.
     */
    private void initBannerListener(){
        adViewBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Logger.Debug(TAG, "onAdLoaded");
            }

            // Only the first log line appears for error codes that are not listed in the switch.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Logger.Error(TAG, "onAdFailedToLoad: "+ errorCode);
                switch (errorCode){
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        Logger.Error(TAG, "Error internal error ");
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        Logger.Error(TAG, "Error invalid request");
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        Logger.Error(TAG, "Error network error");
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        Logger.Error(TAG, "Error no fill available");
                        break;
                }
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Logger.Debug(TAG, "onAdOpened", CHANNEL);
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Logger.Debug(TAG, "onAdLeftApplication", CHANNEL);
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Logger.Debug(TAG, "onAdClosed", CHANNEL);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        adViewBanner.loadAd(adRequest);
    }

    /**
     * Pause, destroy and resume do nothing if no banner was ever loaded, so lifecycle callbacks
     * can call them unconditionally.
     */
    public void PauseBanner(){
        if(adViewBanner != null){
            adViewBanner.pause();
        }
    }

    public void DestroyBanner(){
        if(adViewBanner != null){
            adViewBanner.destroy();
        }
    }

    public void ResumeBanner(){
        if(adViewBanner != null){
            adViewBanner.resume();
        }
    }

    // Interstitial
    public void LoadIntersticial(){
        // Every call builds a new InterstitialAd, which replaces the previous one and its
        // listener.
        adInterstitial = new InterstitialAd(activity);
        adInterstitial.setAdUnitId(activity.getString(R.string.ADMOB_INTERSTITIAL_ID));
        adInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Logger.Debug(TAG, "onAdLoaded", CHANNEL);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Logger.Debug(TAG, "onAdFailedToLoad: "+ errorCode, CHANNEL);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Logger.Debug(TAG, "onAdOpened", CHANNEL);
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Logger.Debug(TAG, "onAdLeftApplication", CHANNEL);
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Logger.Debug(TAG, "onAdClosed", CHANNEL);
            }
        });
        adInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * LoadIntersticial must have run at least once before this. If the ad is not ready, a new load
     * starts unless one is still running, and nothing is shown, so the caller has to try again
     * later.
     */
    public void ShowInterstitial(){
        if (adInterstitial.isLoaded()) {
            adInterstitial.show();
        } else {
            if (!adInterstitial.isLoading())
                LoadIntersticial();
            Logger.Debug(TAG, "The interstitial wasn't loaded yet.", CHANNEL);
        }
    }

    // Reward Video
    public void LoadVideoRewarded(RewardedVideoAdListener listener){
        // The caller's listener gets every rewarded-video event; this class adds no logging of its
        // own.
        adRewardedVideo = MobileAds.getRewardedVideoAdInstance(activity);
        adRewardedVideo.setRewardedVideoAdListener(listener);
        adRewardedVideo.loadAd(activity.getString(R.string.ADMOB_REWARDED_VIDEO_ID), new AdRequest.Builder().build());
    }
}
