// Stand-in for the HMS game service's init parameters: game services are not rebuilt here, so
// there is no server to hand the parameters or the anti-addiction callback to.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    public AppParams(AccountAuthParams params, AntiAddictionCallback callback) {
    }
}
