// Stand-in for the HMS game service's init parameters: game services are not rebuilt here.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    final AccountAuthParams params;
    final AntiAddictionCallback callback;

    public AppParams(AccountAuthParams params, AntiAddictionCallback callback) {
        this.params = params;
        this.callback = callback;
    }
}
