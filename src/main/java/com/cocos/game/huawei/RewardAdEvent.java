package com.cocos.game.huawei;

/**
 * Reward ad events; the ordinal is the first argument of HWNativeTools._hwAdCallback, so the
 * order is part of the script's interface.
 */
public enum RewardAdEvent {
    /**
     * Ordinals: FAIL 0, CLOSE 1, SHOW 2, AWARD 3.
     */
    FAIL,
    CLOSE,
    SHOW,
    AWARD
}
