// Stand-in for the HMS ads kit's interstitial: an ad service is not rebuilt here, and a shown ad
// is written to the log.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adId;
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        HwAds.answerLoad(adId, () -> listener.onAdLoaded(), errorCode -> listener.onAdFailed(errorCode));
    }

    public void show(Activity activity) {
        Log.i(HwAds.TAG, "interstitial shown: " + adId);
        listener.onAdOpened();
    }
}
