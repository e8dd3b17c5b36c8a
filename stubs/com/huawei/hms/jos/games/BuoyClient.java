// Stand-in for the HMS game float window: game services are not rebuilt here, and the window is
// written to the log.
package com.huawei.hms.jos.games;

import android.util.Log;

public class BuoyClient {
    private static final String TAG = "BuoyClient";

    public void showFloatWindow() {
        Log.i(TAG, "float window shown");
    }

    public void hideFloatWindow() {
        Log.i(TAG, "float window hidden");
    }
}
