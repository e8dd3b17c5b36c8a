/*
 * Sends HMS analytics events built from one shared Bundle of string parameters. initAnalytics must
 * run after create() and before report(), since it fetches the HiAnalytics instance and sets its
 * report policies. Callers build an event with newBundle(), then addBundleKeyAndValue() calls,
 * then report(); before the first newBundle() the add and report calls do nothing.
 */
package com.cocos.game.huawei;

import android.os.Bundle;
import android.util.Log;

import com.cocos.lib.CocosActivity;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.analytics.type.ReportPolicy;

import java.util.HashSet;
import java.util.Set;

public class HWAnalytics {

    public static String TAG = "HWAnalytics";
    public static CocosActivity mainActivity;
    public static HiAnalyticsInstance instance;
    private static Bundle bundle;

    public static void create(CocosActivity activity) {
        mainActivity = activity;
    }

    public static void newBundle(){
        bundle = new Bundle();
    }
    public static void addBundleKeyAndValue(String key, String value){
        if(bundle!=null) bundle.putString(key, value);
    }

    public static void initAnalytics(){
        instance = HiAnalytics.getInstance(mainActivity);
        ReportPolicy moveBackground = ReportPolicy.ON_MOVE_BACKGROUND_POLICY;
        ReportPolicy scheduled = ReportPolicy.ON_SCHEDULED_TIME_POLICY;
        // ReportPolicy values are enum constants, so this threshold is set on the shared constant
        // for the whole process.
        scheduled.setThreshold(600);
        Set<ReportPolicy> policies =  new HashSet<>();
        policies.add(scheduled);
        policies.add(moveBackground);
        instance.setReportPolicies(policies);
    }
    public static void report(String eventName){
        if(bundle!=null){
            // The bundle is not cleared here, so reporting again without newBundle() passes the
            // same bundle.
            instance.onEvent(eventName, bundle);
            Log.d(TAG, "report event:" + eventName);
        }
    }
}
