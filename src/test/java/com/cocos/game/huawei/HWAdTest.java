/*
 * Drives banner, interstitial and reward ads and reads results from the ads log, the banner view
 * and script lines. Most effects are posted to the main looper, so tests call RunningApp.script,
 * which idles it, before checking. Reward tests follow a unit's RewardAdHolder through its AdState
 * values and the callback ordinals FAIL 0, CLOSE 1, SHOW 2 and AWARD 3.
 */
package com.cocos.game.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cocos.game.RunningApp;
import com.huawei.hms.ads.reward.RewardAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class HWAdTest {
    private Activity activity;

    @Before
    public void start() throws Exception {
        // A new process has no banner yet.
        HWAd.bannarLoadState = 0;
        // Static fields outlive a test, so both are cleared before each launch.
        HWAd.bannerView = null;
        activity = RunningApp.launch().get();
    }

    @Test
    public void bannerShowsHidesAndShowsAgain() {
        HWAd.showBannarAd("banner-unit");
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner hangs on the activity's content view.
        assertSame(content, HWAd.bannerView.getParent());
        assertEquals(View.VISIBLE, HWAd.bannerView.getVisibility());

        HWAd.hidBannarAd();
        assertEquals(View.INVISIBLE, HWAd.bannerView.getVisibility());
        HWAd.showBannarAd("banner-unit");
        assertEquals(View.VISIBLE, HWAd.bannerView.getVisibility());
        // Showing again reuses the view, so content still holds one child.
        assertEquals(1, content.getChildCount());
    }

    /** Runs a script call on its own thread, as the engine's game thread calls in. */
    private static void fromGameThread(Runnable call) throws Exception {
        FutureTask<Void> task = new FutureTask<>(call, null);
        new Thread(task).start();
        task.get();
    }

    @Test
    public void bannerCallsFromTheGameThreadReachTheBanner() throws Exception {
        fromGameThread(() -> HWAd.showBannarAd("banner-unit"));
        fromGameThread(HWAd::hidBannarAd);
        // Idles the main looper so calls handed over from the other thread take effect; the later
        // hide is what remains.
        RunningApp.script();
        assertEquals(View.INVISIBLE, HWAd.bannerView.getVisibility());

        fromGameThread(() -> HWAd.showBannarAd("banner-unit"));
        RunningApp.script();
        assertEquals(View.VISIBLE, HWAd.bannerView.getVisibility());
    }

    @Test
    public void eachInterstitialIsShownOnceLoaded() {
        HWAd.loadInterstitialAd("interstitial-unit");
        HWAd.loadInterstitialAd("interstitial-unit");
        // Loading posts the show, so nothing is logged before the looper runs; afterwards each of
        // the two loads has shown once.
        assertEquals(0, Collections.frequency(RunningApp.log("HwAds"), "interstitial shown: interstitial-unit"));

        RunningApp.script();
        assertEquals(2, Collections.frequency(RunningApp.log("HwAds"), "interstitial shown: interstitial-unit"));
    }

    @Test
    public void preloadedRewardAdPlaysAtOnce() {
        HWAd.preLoadRewardAD("reward-preloaded");
        RunningApp.script();
        // Once the looper has run, the preload has finished.
        assertEquals(AdState.LOADFINISH, HWAd.getInnerRewardADInfo("reward-preloaded").state);

        HWAd.showRewardAd("reward-preloaded");
        // The award line carries the reward's quoted name and its amount, between SHOW and CLOSE.
        String award = "HWNativeTools._hwAdCallback(3,'" + RewardAd.reward.getName() + "'," + RewardAd.reward.getAmount() + ")";
        assertEquals(Arrays.asList("HWNativeTools._hwAdCallback(2,'',0)", award, "HWNativeTools._hwAdCallback(1,'',0)"),
                RunningApp.script());
        // Closing returns the unit to NONE.
        assertEquals(AdState.NONE, HWAd.getInnerRewardADInfo("reward-preloaded").state);
    }

    @Test
    public void showAskedWhileLoadingPlaysWhenTheLoadEnds() {
        HWAd.showRewardAd("reward-loading");
        // Showing an unloaded unit starts its load, and a second show while LOADING must not add
        // another round.
        assertEquals(AdState.LOADING, HWAd.getInnerRewardADInfo("reward-loading").state);
        HWAd.showRewardAd("reward-loading");

        // Expects SHOW, AWARD and CLOSE once each. script returns the whole log so far, so the
        // second call still starts with SHOW.
        assertEquals(3, RunningApp.script().size());
        assertEquals("HWNativeTools._hwAdCallback(2,'',0)", RunningApp.script().get(0));
    }

    @Test
    public void failedLoadReportsAndLetsTheUnitLoadAgain() {
        // An empty unit id makes the load fail, reported as FAIL with an empty name and zero
        // amount.
        HWAd.showRewardAd("");
        assertEquals(Collections.singletonList("HWNativeTools._hwAdCallback(0,'',0)"), RunningApp.script());
        RewardAdHolder holder = HWAd.getInnerRewardADInfo("");
        // The holder is reset to NONE with no show pending.
        assertEquals(AdState.NONE, holder.state);
        assertEquals(false, holder.rewarded);

        HWAd.preLoadRewardAD("");
        // A later preload starts a new load from the reset holder.
        assertEquals(AdState.LOADING, holder.state);
    }
}
