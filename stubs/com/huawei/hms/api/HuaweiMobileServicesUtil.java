// Stand-in for HMS Core's setup: HMS is not on any registry here. It only keeps the application.
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    static Application application;

    public static void setApplication(Application app) {
        application = app;
    }
}
