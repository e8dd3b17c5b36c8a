/*
 * At process start, before any activity exists, initializes the HMS ads SDK and registers the
 * application with the HMS utility.
 */
package com.cocos.game;

import android.app.Application;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.api.HuaweiMobileServicesUtil;

public class GlobalApplication extends Application {
    private static String TAG = "GlobalApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        HwAds.init(this);
        HuaweiMobileServicesUtil.setApplication(this);
    }
}
