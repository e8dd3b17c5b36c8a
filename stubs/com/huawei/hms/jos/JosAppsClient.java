// Stand-in for the HMS game service client: game services are not rebuilt here. Init succeeds
// for the application that asks, unless a test sets the code the server answers with.
package com.huawei.hms.jos;

import android.content.Context;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {
    /** The failure code that the game server answers init with; 0 succeeds. Only a test sets it. */
    public static int initFailure = 0;
    private static Context initialisedApplication;
    private final Context context;

    JosAppsClient(Context context) {
        this.context = context;
    }

    public Task<Void> init(AppParams params) {
        if (initFailure != 0) {
            return Task.failed(new ApiException(initFailure));
        }
        initialisedApplication = context.getApplicationContext();
        Log.i("JosAppsClient", "game services initialised");
        return Task.succeeded(null);
    }

    /** Whether init has succeeded for this context's application. */
    public static boolean isInitialised(Context context) {
        return initialisedApplication != null && initialisedApplication == context.getApplicationContext();
    }
}
