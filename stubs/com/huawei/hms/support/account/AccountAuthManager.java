// Stand-in for the HMS account kit: sign-in is a service that is not rebuilt here. It keeps the
// account that the last sign-in result signed in, for this process.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import org.json.JSONException;

public class AccountAuthManager {
    /** The sign-in page's result intent holds its JSON under this extra. */
    public static final String SIGN_IN_RESULT = "HUAWEIID_SIGNIN_RESULT";
    // The code of a result that is missing or not JSON.
    private static final int NO_RESULT = -1;
    private static AuthAccount signedInAccount;

    /**
     * The activity and params are ignored in this stub, unlike HMS, which builds the service from
     * them.
     */
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra(SIGN_IN_RESULT);
        if (json != null) {
            try {
                AccountAuthResult result = new AccountAuthResult().fromJson(json);
                int status = result.getStatus().getStatusCode();
                return status == 0 ? Task.succeeded(result.getAccount()) : Task.<AuthAccount>failed(new ApiException(status));
            } catch (JSONException e) {
                // Falls through to the failure below.
            }
        }
        return Task.failed(new ApiException(NO_RESULT));
    }

    /** The signed-in account, or null while nobody is signed in. */
    public static AuthAccount getSignedInAccount() {
        return signedInAccount;
    }

    public static void setSignedInAccount(AuthAccount account) {
        signedInAccount = account;
    }
}
