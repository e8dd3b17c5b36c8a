// Stand-in for the HMS account kit's sign-in service: sign-in is a service that is not rebuilt
// here. The sign-in page is an intent whose result carries AccountAuthManager.SIGN_IN_RESULT.
package com.huawei.hms.support.account.service;

import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public static final String SIGN_IN_ACTION = "com.huawei.hms.account.SIGN_IN";
    /** The code of a call that needs a signed-in account while nobody is signed in. */
    public static final int SIGN_IN_REQUIRED = 2002;
    private static final String TAG = "AccountAuthService";

    public Intent getSignInIntent() {
        return new Intent(SIGN_IN_ACTION);
    }

    public Task<AuthAccount> silentSignIn() {
        AuthAccount account = AccountAuthManager.getSignedInAccount();
        return account != null ? Task.succeeded(account) : Task.<AuthAccount>failed(new ApiException(SIGN_IN_REQUIRED));
    }

    public Task<Void> signOut() {
        AccountAuthManager.setSignedInAccount(null);
        Log.i(TAG, "signed out");
        return Task.succeeded(null);
    }

    /**
     * Only signs out in this stub, unlike HMS, which also revokes the app's authorization.
     */
    public Task<Void> cancelAuthorization() {
        return signOut();
    }
}
