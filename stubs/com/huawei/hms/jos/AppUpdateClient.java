// Stand-in for the HMS app update client: the app market is a server that is not here, so every
// check answers that there is no update.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    private static final String TAG = "AppUpdateClient";
    // The status of a check that found no update.
    private static final int NO_UPDATE = 3;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Log.i(TAG, "update checked: no update");
        callBack.onUpdateInfo(new Intent().putExtra("status", NO_UPDATE));
    }

    /**
     * Logs only; the real client shows the dialog.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i(TAG, "update dialog shown");
    }
}
