// Stand-in for the HMS analytics instance: the analytics server is not here, so each event and
// each of its parameters, in key order, is written to the log, where a run sees the report.
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.analytics.type.ReportPolicy;

import java.util.Set;
import java.util.TreeSet;

public class HiAnalyticsInstance {
    private static final String TAG = "HiAnalytics";

    HiAnalyticsInstance() {
    }

    public void setReportPolicies(Set<ReportPolicy> policies) {
        Log.i(TAG, "report policies: " + policies);
    }

    public void onEvent(String eventName, Bundle params) {
        Log.i(TAG, "event: " + eventName);
        for (String key : new TreeSet<>(params.keySet())) {
            Log.i(TAG, "param: " + key + "=" + params.get(key));
        }
    }
}
