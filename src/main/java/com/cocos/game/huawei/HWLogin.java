/*
 * Signs in with a Huawei ID that requests an ID token, trying silent sign-in first and falling
 * back to the interactive sign-in activity. silentSignInByHwId() stores the AccountAuthService in
 * a static field that the fallback, signOut() and cancelAuthorization() reuse, so it must run
 * before them. The interactive result must be forwarded by the host activity to
 * onActivityResult(). That path, like silent success, ends in dealWithResultOfSignIn().
 */
package com.cocos.game.huawei;

import android.content.Intent;
import android.util.Log;

import com.cocos.lib.CocosActivity;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class HWLogin {
    private static final String TAG = "HWLogin";
    public static CocosActivity mainActivity;
    private static AccountAuthService mAuthService;

    private static AccountAuthParams mAuthParam;
    /**
     * Request code for the interactive sign-in, distinct from the 100 used by HWGame.
     */
    private static final int REQUEST_CODE_SIGN_IN = 1000;

    public static void create(CocosActivity activity) {
        mainActivity = activity;
    }

    public static void silentSignInByHwId() {
        mAuthParam = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setIdToken()
                .createParams();
        mAuthService = AccountAuthManager.getService(mainActivity, mAuthParam);
        Task<AuthAccount> task = mAuthService.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                dealWithResultOfSignIn(authAccount);
            }
        });
        // Only an ApiException opens the interactive page; any other failure ends the flow without
        // a callback.
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    // 调起用户登录授权页面
                    Intent intent = mAuthService.getSignInIntent();
                    intent.putExtra("intent.extra.isfullscreen", true);
                    mainActivity.startActivityForResult(intent, REQUEST_CODE_SIGN_IN);
                }
            }
        });
    }

    /**
     * Logs only whether an ID token is present, never its value, then calls HWPay.hwPay with a
     * fixed product id and the string test.
     */
    private static void dealWithResultOfSignIn(AuthAccount authAccount) {
        Log.i(TAG, "idToken received: " + (authAccount.getIdToken() != null));
        HWPay.hwPay("product_7000", "test");
    }

    /**
     * Sign out the current HUAWEI ID.
     */
    public static void signOut() {
        // Uses the service stored by the last silentSignInByHwId(); both outcomes are only logged.
        Task<Void> signOutTask = mAuthService.signOut();
        signOutTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // 退出流程
                Log.i(TAG, "signOut Success");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 登出失败
                Log.i(TAG, "signOut fail");
            }
        });
    }

    /**
     * Revokes the authorization through the same stored service; the outcome is only logged,
     * failures by exception class name.
     */
    private static void cancelAuthorization() {
        Task<Void> task = mAuthService.cancelAuthorization();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "cancelAuthorization success");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 处理异常
                Log.i(TAG, "cancelAuthorization failure:" + e.getClass().getSimpleName());
            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SIGN_IN) {
                Log.i(TAG, "onActivitResult of sigInInIntent, request code: " + REQUEST_CODE_SIGN_IN);
                // Parses the returned intent into a task; success goes to dealWithResultOfSignIn,
                // and failure only logs the status code.
                Task<AuthAccount> authAccountTask = AccountAuthManager
                        .parseAuthResultFromIntent(data);
                if (authAccountTask.isSuccessful()) {
                    //The sign-in is successful, and the user's ID information and authorization code are obtained.
                    AuthAccount authAccount = authAccountTask.getResult();
                    dealWithResultOfSignIn(authAccount);
                    Log.i(TAG, "onActivitResult of sigInInIntent, request code: " + REQUEST_CODE_SIGN_IN);
                } else {
                    //The sign-in failed.
                    Log.e(TAG, "sign in failed : " + ((ApiException) authAccountTask.getException())
                            .getStatusCode());
                }
        }
    }
}
