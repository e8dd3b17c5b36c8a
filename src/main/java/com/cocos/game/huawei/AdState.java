package com.cocos.game.huawei;

/**
 * Where a reward ad unit is: NONE before a load, then LOADING, LOADFINISH once loaded, and
 * PLAYING while shown.
 */
public enum AdState {
    /**
     * RewardAdHolder starts every unit at NONE, and reset returns it there.
     */
    NONE,
    LOADING,
    LOADFINISH,
    PLAYING
}
