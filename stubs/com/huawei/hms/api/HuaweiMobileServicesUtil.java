// Stand-in for HMS Core's setup: HMS is not on any registry here, and no stand-in needs the
// application.
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    public static void setApplication(Application app) {
    }
}
