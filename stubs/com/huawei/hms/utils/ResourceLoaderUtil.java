// Stand-in for HMS Core's resource loader: HMS is not on any registry here. It only keeps the
// context that HMS pages would load their resources from.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    static Context context;

    public static void setmContext(Context c) {
        context = c;
    }
}
