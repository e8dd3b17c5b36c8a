// Stand-in for the HMS ads kit: an ad service is not rebuilt here. What it shows is written to
// the log. A load answers on the main looper, as the kit does: an empty ad id fails.
package com.huawei.hms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.function.IntConsumer;

public class HwAds {
    /** The error code of a load whose request is invalid, such as one with no ad id. */
    public static final int INVALID_REQUEST = 1;
    static final String TAG = "HwAds";

    public static void init(Context context) {
        Log.i(TAG, "ads initialised");
    }

    /** Answers a load of adId on the main looper: loaded, or failed with its error code. */
    public static void answerLoad(String adId, final Runnable loaded, final IntConsumer failed) {
        final boolean invalid = TextUtils.isEmpty(adId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (invalid) {
                failed.accept(INVALID_REQUEST);
            } else {
                loaded.run();
            }
        });
    }
}
