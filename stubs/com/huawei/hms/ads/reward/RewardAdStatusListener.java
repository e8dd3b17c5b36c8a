// Stand-in for the HMS ads kit's reward play listener: an ad service is not rebuilt here.
package com.huawei.hms.ads.reward;

public interface RewardAdStatusListener {
    void onRewardAdClosed();

    void onRewardAdFailedToShow(int errorCode);

    void onRewardAdOpened();

    void onRewarded(Reward reward);
}
