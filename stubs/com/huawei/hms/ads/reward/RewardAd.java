// Stand-in for the HMS ads kit's reward ad: an ad service is not rebuilt here. Showing plays the
// ad at once (opened, rewarded, closed) and writes it to the log.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class RewardAd {
    /** The reward that the ad server grants for a unit; a test may set another. */
    public static Reward reward = new Reward("reward", 1);
    private final String adUnitId;

    public RewardAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        HwAds.answerLoad(adUnitId, listener::onRewardedLoaded, listener::onRewardAdFailedToLoad);
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        Log.i("RewardAd", "reward ad played: " + adUnitId);
        listener.onRewardAdOpened();
        listener.onRewarded(reward);
        listener.onRewardAdClosed();
    }
}
