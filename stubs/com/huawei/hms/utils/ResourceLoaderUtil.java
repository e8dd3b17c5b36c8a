// Stand-in for HMS Core's resource loader: HMS is not on any registry here, and the stand-ins
// load no resources.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    /**
     * Stores nothing here, unlike HMS Core, which keeps the context.
     */
    public static void setmContext(Context context) {
    }
}
