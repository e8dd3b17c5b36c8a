// Stand-in for the HMS ads kit's reward load listener: an ad service is not rebuilt here.
package com.huawei.hms.ads.reward;

public interface RewardAdLoadListener {
    void onRewardedLoaded();

    void onRewardAdFailedToLoad(int errorCode);
}
