package com.cocos.game.huawei;

import com.huawei.hms.ads.reward.RewardAd;

/**
 * The state of one reward ad unit. rewarded marks that a show was asked for.
 */
class RewardAdHolder {
    /**
     * reset keeps this, so a holder can load its unit again after a failure.
     */
    String adUnitId;
    AdState state = AdState.NONE;
    RewardAd rewardAd;
    boolean rewarded;

    /** Back to NONE with no ad and no show asked for; the unit id stays. */
    void reset() {
        state = AdState.NONE;
        rewardAd = null;
        rewarded = false;
    }
}
