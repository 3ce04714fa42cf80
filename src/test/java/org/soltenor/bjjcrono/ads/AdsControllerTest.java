/*
 * Robolectric tests that drive MainActivity and an AdsController built on it, and judge the
 * outcome through the ad SDK objects, the "AppLog" log tag and private fields read by reflection.
 * The first test lets the activity create and load its own banner, then walks the activity
 * lifecycle to see the banner pause, resume and be destroyed. The second calls the interstitial
 * and rewarded-video methods directly and compares the held ad objects before and after each call.
 * Every load outcome is asserted as the no-fill error code.
 */
package org.soltenor.bjjcrono.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.views.activities.MainActivity;

/** The ad wrapper against the ad SDK stand-in (no server: every load reports no fill). */
@RunWith(RobolectricTestRunner.class)
public class AdsControllerTest {

    @Test
    public void mainActivityInitialisesLoadsBannerAndFollowsLifecycle() {
        // setup() takes the activity through create, start and resume, so the banner has been
        // created and its load has already been answered before the first assert.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AdView banner = activity.findViewById(R.id.adView);

        // The application id handed to MobileAds must be the ADMOB_APP_ID string resource, which
        // shows that the SDK was initialised during setup.
        assertEquals(activity.getString(R.string.ADMOB_APP_ID), MobileAds.getApplicationId());
        assertNotNull(banner.getAdListener());
        // the banner's own listener logs the no-fill answer of its load
        assertTrue(logged("[AdsController] onAdFailedToLoad: " + AdRequest.ERROR_CODE_NO_FILL));
        // This second line only appears when the failure code is the no-fill one. logged() needs
        // an exact match of the whole message, so any change in the log wording breaks the test.
        assertTrue(logged("[AdsController] Error no fill available"));

        // The pause and resume of the activity must be passed on to the banner. Its isPaused flag
        // is checked after each step.
        controller.pause();
        assertTrue(banner.isPaused());
        controller.resume();
        assertFalse(banner.isPaused());
        // The activity is resumed again at this point, so it is paused before stop and destroy to
        // keep the lifecycle order. Only destroy is what sets the banner's isDestroyed flag.
        controller.pause().stop().destroy();
        assertTrue(banner.isDestroyed());
    }

    @Test
    public void interstitialReloadsWhenNotLoadedAndRewardedVideoReportsNoFill() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdsController ads = new AdsController(activity);

        ads.LoadIntersticial();
        // The private field is read by name, so renaming it in AdsController fails at run time,
        // not at compile time.
        InterstitialAd first = ReflectionHelpers.getField(ads, "adInterstitial");
        assertEquals(activity.getString(R.string.ADMOB_INTERSTITIAL_ID), first.getAdUnitId());
        // The interstitial never loaded, so ShowInterstitial must replace it with a new object for
        // the same ad unit instead of showing it. assertNotSame catches a reused instance.
        ads.ShowInterstitial();
        InterstitialAd second = ReflectionHelpers.getField(ads, "adInterstitial");
        assertNotSame(first, second);
        assertEquals(first.getAdUnitId(), second.getAdUnitId());

        List<Integer> failures = new ArrayList<>();
        RewardedVideoAdListener listener = new NoFillListener(failures);
        // No looper is idled between this call and the assert below, so the no-fill callback has
        // to reach the listener while the load is being made.
        ads.LoadVideoRewarded(listener);
        RewardedVideoAd video = ReflectionHelpers.getField(ads, "adRewardedVideo");
        assertEquals(listener, video.getRewardedVideoAdListener());
        assertEquals(activity.getString(R.string.ADMOB_REWARDED_VIDEO_ID), video.getAdUnitId());
        // The list must hold exactly one failure code, so a second failure callback would also
        // fail the test.
        assertEquals(List.of(AdRequest.ERROR_CODE_NO_FILL), failures);
    }

    private static boolean logged(String message) {
        // Scans every entry logged under the "AppLog" tag and compares the whole message text.
        return ShadowLog.getLogsForTag("AppLog").stream().anyMatch(item -> item.msg.equals(message));
    }

    /**
     * Records only the failure codes, so the test can assert how many failures arrived and which
     * ones. The other callbacks do nothing.
     */
    private static final class NoFillListener implements RewardedVideoAdListener {
        private final List<Integer> failures;

        NoFillListener(List<Integer> failures) { this.failures = failures; }

        @Override public void onRewardedVideoAdFailedToLoad(int errorCode) { failures.add(errorCode); }
        @Override public void onRewardedVideoAdLoaded() {}
        @Override public void onRewardedVideoAdOpened() {}
        @Override public void onRewardedVideoStarted() {}
        @Override public void onRewardedVideoAdClosed() {}
        @Override public void onRewarded(RewardItem reward) {}
        @Override public void onRewardedVideoAdLeftApplication() {}
        @Override public void onRewardedVideoCompleted() {}
    }
}
