/*
 * Drives HMS ads for the Cocos activity stored by create(), which must run before any other call.
 * It handles a top banner, interstitials shown as soon as they load, and reward ads tracked per ad
 * unit id. Banner state lives in three static fields that showBannarAd, hidBannarAd and the
 * UI-thread load keep in step. Each reward ad unit gets one RewardAdHolder from innerRewardList;
 * showRewardAd marks it wanted, then load and play advance its AdState so the video plays either
 * right away or from the load callback. Reward outcomes reach the game script through
 * JniHelper.onExcuteTypeScript as HWNativeTools._hwAdCallback calls carrying a RewardAdEvent
 * ordinal, a reward name and an amount.
 */
package com.cocos.game.huawei;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.cocos.game.JniHelper;
import com.cocos.lib.CocosActivity;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.annotation.GlobalApi;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HWAd {

    private static final String TAG = "HWAd";
    public static CocosActivity mainActivity;
    /**
     * Holds one holder per distinct ad unit id, added by getInnerRewardADInfo; nothing here
     * removes entries.
     */
    static List<RewardAdHolder> innerRewardList = new ArrayList<>();

    // AD - Banner
    public static int bannarLoadState;
    /**
     * Null until the UI-thread load builds it, so each access either checks for null or runs only
     * after bannarLoadState reached 2.
     */
    public static BannerView bannerView;
    /**
     * Requested visibility, written by show and hide; the load reads it once, so the last request
     * made before the view exists decides its first visibility.
     */
    public static boolean isShowBannar;

    public static void create(CocosActivity activity) {
        mainActivity = activity;
    }

    /**
     * Linear search with Objects.equals, so a null id matches a holder whose id is null; when
     * nothing matches, a new holder is created and registered, giving each id exactly one holder.
     */
    static RewardAdHolder getInnerRewardADInfo(String adUnitId) {
        for (int i = 0; i < innerRewardList.size(); i++) {
            RewardAdHolder adInfo = innerRewardList.get(i);
            if (Objects.equals(adInfo.adUnitId, adUnitId)) {
                return adInfo;
            }
        }
        RewardAdHolder adInfo = new RewardAdHolder();
        adInfo.adUnitId = adUnitId;
        innerRewardList.add(adInfo);
        return adInfo;
    }

    /**
     * Hides the banner on the UI thread. Before the banner view exists, the load applies the
     * cleared isShowBannar instead.
     */
    static void hidBannarAd() {
        isShowBannar = false;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    bannerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    static void loadBannarAd(final String adId) {
        try {
            // All view work runs on the UI thread; the catch only covers posting the runnable, not
            // exceptions thrown later inside run().
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Full-size frame params with top and center-horizontal gravity pin the banner
                    // to the top, added over the existing content through addContentView.
                    FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    bannerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    bannerView = new BannerView(mainActivity);
                    AdParam adParam = new AdParam.Builder().build();
                    bannerView.setAdId(adId);
                    bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
                    bannerView.loadAd(adParam);
                    bannerView.setBannerRefresh(30);
                    mainActivity.addContentView(bannerView, bannerParams);
                    // Set only after the view is added, so the UI-thread setVisibility in
                    // showBannarAd always finds bannerView built.
                    bannarLoadState = 2;
                    // Applies whichever request came last while the load was pending; for example,
                    // show then hide before this runs leaves the banner INVISIBLE.
                    bannerView.setVisibility(isShowBannar?View.VISIBLE:View.INVISIBLE);
                    bannerView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }
                        @Override
                        public void onAdFailed(int errorCode) {
                        }
                        @Override
                        public void onAdOpened() {
                        }
                        @Override
                        public void onAdClicked() {
                        }
                        @Override
                        public void onAdLeave() {
                        }
                        @Override
                        public void onAdClosed() {
                        }
                    });
                }
            });
        }catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Each call builds and loads a fresh InterstitialAd and shows it from onAdLoaded, so it
     * appears as soon as loading completes and a failed load shows nothing.
     */
    static void loadInterstitialAd(String adId){
        final InterstitialAd interstitialAd = new InterstitialAd(mainActivity);
        interstitialAd.setAdId(adId);
        interstitialAd.loadAd(new AdParam.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show(mainActivity);
            }

            @Override
            @GlobalApi
            public void onAdFailed(int errorCode) {

            }

            @Override
            @GlobalApi
            public void onAdOpened() {

            }

            @Override
            @GlobalApi
            public void onAdClicked() {

            }

            @Override
            @GlobalApi
            public void onAdLeave() {

            }

            @Override
            @GlobalApi
            public void onAdClosed() {

            }

            @Override
            @GlobalApi
            public void onAdImpression() {

            }
        });

    }

    /**
     * Starts a load only from NONE, so calls while LOADING, LOADFINISH or PLAYING do nothing; the
     * state moves to LOADING before the SDK call so a repeat request in between is ignored.
     */
    static void loadRewardAd(final RewardAdHolder adInfo) {
        if (adInfo.state == AdState.NONE) {
            adInfo.state = AdState.LOADING;
            adInfo.rewardAd = new RewardAd(mainActivity, adInfo.adUnitId);

            RewardAdLoadListener adListener = new RewardAdLoadListener() {
                @Override
                public void onRewardedLoaded() {
                    Log.d(TAG, "onRewardedLoaded:onRewardedLoaded ");
                    adInfo.state = AdState.LOADFINISH;
                    // rewarded is set only by showRewardAd; after a plain preload it stays false,
                    // so the ad waits in LOADFINISH until a show request calls playRewardAd
                    // directly.
                    if (adInfo.rewarded) {
                        HWAd.playRewardAd(adInfo);
                    }
                }

                @Override
                public void onRewardAdFailedToLoad(int errorcode) {
                    Log.d(TAG, "onRewardAdFailedToLoad: " + errorcode);
                    // Reports FAIL with an empty name and zero amount, then calls reset() on the
                    // holder.
                    JniHelper.onExcuteTypeScript(String.format("HWNativeTools._hwAdCallback(%d,'%s',%d)", RewardAdEvent.FAIL.ordinal(), "", 0));
                    adInfo.reset();
                }
            };
            adInfo.rewardAd.loadAd(new AdParam.Builder().build(), adListener);
        }
    }

    static void playRewardAd(final RewardAdHolder adInfo) {
        // Needs a loaded ad, a RewardAd object and a pending show request; moving to PLAYING
        // before show() keeps a second call from showing the same ad twice.
        if (adInfo.state == AdState.LOADFINISH && adInfo.rewardAd != null && adInfo.rewarded) {
            adInfo.state = AdState.PLAYING;
            adInfo.rewardAd.show(mainActivity, new RewardAdStatusListener() {

                @Override
                public void onRewardAdClosed() {
                    Log.d(TAG, "***onRewardAdClosed: ");
                    // Closing ends the cycle: the script gets CLOSE and the holder is reset,
                    // whether or not AWARD was sent earlier.
                    JniHelper.onExcuteTypeScript(String.format("HWNativeTools._hwAdCallback(%d,'%s',%d)", RewardAdEvent.CLOSE.ordinal(), "", 0));
                    adInfo.reset();
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    Log.d(TAG, "onRewardAdFailedToShow: " + errorCode);
                    JniHelper.onExcuteTypeScript(String.format("HWNativeTools._hwAdCallback(%d,'%s',%d)", RewardAdEvent.FAIL.ordinal(), "", 0));
                    adInfo.reset();
                }

                @Override
                public void onRewardAdOpened() {
                    Log.d(TAG, "onRewardAdOpened: ");
                    JniHelper.onExcuteTypeScript(String.format("HWNativeTools._hwAdCallback(%d,'%s',%d)", RewardAdEvent.SHOW.ordinal(), "", 0));
                }

                @Override
                public void onRewarded(Reward reward) {
                    Log.d(TAG, "***onRewarded: ");
                    // Example: a reward named coin with amount 10 produces
                    // HWNativeTools._hwAdCallback(n,'coin',10), where n is the ordinal of AWARD.
                    JniHelper.onExcuteTypeScript(String.format("HWNativeTools._hwAdCallback(%d,'%s',%d)", RewardAdEvent.AWARD.ordinal(), reward.getName(), reward.getAmount()));
                }
            });
        }
    }

    /**
     * Loads without setting rewarded, so the ad is fetched ahead of time and only a later
     * showRewardAd plays it.
     */
    static void preLoadRewardAD(String adUnitId) {
        RewardAdHolder adInfo = getInnerRewardADInfo(adUnitId);
        loadRewardAd(adInfo);
    }

    static void showBannarAd(String adId) {
        isShowBannar = true;
        // Only the first request builds the banner; later requests raise the flag that the load
        // callback reads, or show the banner once it is built.
        if(bannarLoadState == 0){
            // State 1 keeps repeat calls from queueing a second BannerView while the first is
            // still pending on the UI thread.
            bannarLoadState = 1;
            loadBannarAd(adId);
        }else if(bannarLoadState == 2){
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Trace: if the ad is already loaded, loadRewardAd does nothing and playRewardAd shows it;
     * from NONE the load starts, play is skipped, and onRewardedLoaded plays it later because
     * rewarded is set; while LOADING or PLAYING both calls do nothing.
     */
    static void showRewardAd(String adUnitId) {
        RewardAdHolder adInfo = getInnerRewardADInfo(adUnitId);
        adInfo.rewarded = true;
        loadRewardAd(adInfo);
        playRewardAd(adInfo);
    }
}
