// Stand-in for the HMS ads kit's banner: an ad service is not rebuilt here. The view stands where
// the banner would, and a loaded banner is written to the log.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;

public class BannerView extends View {
    private String adId;
    private AdListener listener = new AdListener();

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize size) {
        setMinimumWidth(size.width);
        setMinimumHeight(size.height);
    }

    /**
     * Ignored here; the real banner refreshes on this interval.
     */
    public void setBannerRefresh(long seconds) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        HwAds.answerLoad(adId, () -> {
            Log.i("BannerView", "banner loaded: " + adId);
            listener.onAdLoaded();
        }, errorCode -> listener.onAdFailed(errorCode));
    }
}
