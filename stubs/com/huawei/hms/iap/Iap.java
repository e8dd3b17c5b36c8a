// Stand-in for the HMS in-app purchase kit: billing is a service that is not rebuilt here.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
