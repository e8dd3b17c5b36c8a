/*
 * Connects the game to HMS game services: SDK init with anti-addiction handling, update checks,
 * Huawei ID sign-in, player lookup, role saving and the floating buoy. Results go back to the
 * script layer through JniHelper.onExcuteTypeScript as calls on HWNativeTools, carrying 0, a
 * status code or player data. create() must run first, since every call uses mainActivity. Sign-in
 * is split: signIn() starts the account activity, the host must forward its result to
 * onActivityResult(), and a zero status there leads to getGamePlayer(), which sends the player's
 * names and ids. hasInit, set only by a successful init(), gates the buoy calls in onPause and
 * onResume.
 */
package com.cocos.game.huawei;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cocos.game.JniHelper;
import com.cocos.lib.CocosActivity;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerRoleInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.json.JSONException;

public class HWGame {
    public static String TAG = "HWGame";
    public static CocosActivity mainActivity;
    /**
     * Request code used to start the sign-in activity and to recognise its result in
     * onActivityResult.
     */
    public static int SIGN_IN_INTENT = 100;
    public static boolean hasInit = false;

    public static void create(CocosActivity activity) {
        mainActivity = activity;
    }

    public static boolean isHasInit() {
        return hasInit;
    }

    public static void checkUpdate() {
        AppUpdateClient client = JosApps.getAppUpdateClient(mainActivity);
        UpdateCheckCallback callBack = new UpdateCheckCallback(mainActivity);
        client.checkAppUpdate(mainActivity, callBack);
    }

    private static class UpdateCheckCallback implements CheckUpdateCallBack {

        /**
         * Weak so a pending update check does not keep the activity reachable; if it has been
         * cleared, the dialog is simply skipped.
         */
        private WeakReference<Context> contextRef;

        public UpdateCheckCallback(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // A null intent is ignored; missing extras fall back to -99 for the numbers and false
            // for the exit flag.
            if (intent != null) {
                int status = intent.getIntExtra("status", -99);
                Log.i(TAG, "check update status is:" + status);
                int rtnCode = intent.getIntExtra("failcause", -99);
                String rtnMessage = intent.getStringExtra("failreason");
                boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                Log.i(TAG, "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // Only an ApkUpgradeInfo payload means an update exists, and only then is the SDK
                // update dialog shown.
                if (info instanceof ApkUpgradeInfo) {
                    Context context = contextRef.get();
                    if (context != null) {
                        JosApps.getAppUpdateClient(context).showUpdateDialog(context, (ApkUpgradeInfo) info,
                                false);
                    }
                    Log.i(TAG, "check update success and there is a new update");
                }
                Log.i(TAG, "check update isExit=" + isExit);
                // The exit flag is read from the same intent even when no update info is present,
                // so it can end the process on its own.
                if (isExit){
                    System.exit(0);
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
        }

        @Override
        public void onMarketStoreError(int responseCode) {
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
        }
    }

    public static void init() {
        AccountAuthParams params = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient client = JosApps.getJosAppsClient(mainActivity);
        ResourceLoaderUtil.setmContext(mainActivity);
        // The anti-addiction callback fires later, outside this call, and forwards to the script's
        // onAddiction().
        client.init(new AppParams(params, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                JniHelper.onExcuteTypeScript("HWNativeTools.onAddiction()");
            }
        })).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, "init success");
                // Set before the buoy is shown, so onPause and onResume touch the buoy only after
                // init has succeeded.
                hasInit = true;
                Games.getBuoyClient(mainActivity).showFloatWindow();
                // Sends 0 on success; the failure path sends the ApiException status code instead.
                JniHelper.onExcuteTypeScript(String.format("HWNativeTools._initSdkCallback(%d)", 0));
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only ApiException failures reach the script; other exceptions send nothing. For
                // 7401 the process exits before any callback is sent, and for 7002 a short toast
                // appears and the code is still passed on.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int statusCode = apiException.getStatusCode();
                    if (statusCode == 7401) {
                        System.exit(0);
                    } else if (statusCode == 7002) {
                        Toast.makeText(mainActivity, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    JniHelper.onExcuteTypeScript(String.format("HWNativeTools._initSdkCallback(%d)", statusCode));
                }
            }
        });
    }

    private static AccountAuthParams getHuaweiIdParams() {
        // Game default parameters plus a request for an authorization code.
        return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).setAuthorizationCode()
                .createParams();
    }

    // Escapes a value for use inside a single-quoted script string literal.
    private static String escapeScriptString(String value) {
        // Backslashes are doubled before quotes are escaped, because the other order would double
        // the backslash added for each quote. Example: it's becomes it\'s and a\b becomes a\\b. A
        // null input stays null, which String.format writes as the text null.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * On success passes display name, open id and union id, each escaped, to _signIn_success in
     * that order.
     */
    public static void getGamePlayer() {
        Games.getPlayersClient(mainActivity).getGamePlayer()
                .addOnSuccessListener(new OnSuccessListener<Player>() {
                    @Override
                    public void onSuccess(Player player) {
                        String openId = player.getOpenId();
                        String displayName = player.getDisplayName();
                        String unionId = player.getUnionId();
                        Log.d(TAG, "********displayName:" + displayName);
                        Log.d(TAG, "********openId:" + openId);
                        JniHelper.onExcuteTypeScript(String.format("HWNativeTools._signIn_success('%s','%s','%s')", escapeScriptString(displayName), escapeScriptString(openId), escapeScriptString(unionId)));
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int statusCode = apiException.getStatusCode();
                    // For these two codes init() is started again, and the failure is still
                    // reported at once without waiting for it.
                    if (7400 == statusCode || 7018 == statusCode) {
                        init();
                    }
                    JniHelper.onExcuteTypeScript(String.format("HWNativeTools._signIn_fail(%d)", statusCode));
                }
            }
        });
    }

    public static void signIn() {
        AccountAuthService mAuthService = AccountAuthManager.getService(mainActivity, getHuaweiIdParams());
        Intent signInIntent = mAuthService.getSignInIntent();
        // The outcome arrives through the activity's result callback, which must forward to
        // onActivityResult here.
        mainActivity.startActivityForResult(signInIntent, SIGN_IN_INTENT);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Failure codes sent from here are -1 for no intent data, -2 for an empty result, -3 for
        // JSON that cannot be parsed and -4 for any other request code; a non-zero account status
        // is passed on unchanged.
        if (SIGN_IN_INTENT == requestCode) {
            if (data == null) {
                Log.d(TAG, "signIn intent is null");
                JniHelper.onExcuteTypeScript(String.format("HWNativeTools._signIn_fail(%d)", -1));
                return;
            }
            String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
            if (TextUtils.isEmpty(jsonSignInResult)) {
                Log.d(TAG, "SignIn result is empty");
                JniHelper.onExcuteTypeScript(String.format("HWNativeTools._signIn_fail(%d)", -2));
                return;
            }
            // Parsing authorization information from the returned result.
            try {
                AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
                int status = signInResult.getStatus().getStatusCode();
                // Status 0 sends nothing yet; _signIn_success or _signIn_fail follows from
                // getGamePlayer.
                if (status == 0) {
                    Log.d(TAG, "Sign in success.");
                    Log.d(TAG, "Sign in result received.");
                    String serverAuthCode = signInResult.getAccount().getAuthorizationCode();
                    getGamePlayer();
                } else {
                    Log.d(TAG, "Sign in failed: " + status);
                    JniHelper.onExcuteTypeScript(String.format("HWNativeTools._signIn_fail(%d)", status));
                }
            } catch (JSONException e) {
                Log.d(TAG, "Failed to convert json from signInResult.");
                JniHelper.onExcuteTypeScript(String.format("HWNativeTools._signIn_fail(%d)", -3));
            }
        } else {
            Log.d(TAG, "unknown requestCode in onActivityResult");
            JniHelper.onExcuteTypeScript(String.format("HWNativeTools._signIn_fail(%d)", -4));
        }
    }


    /**
     * Store game data.
     */
    public static void savePlayerRole(String roleId, String roleName, String rolelevel) {
        PlayerRoleInfo playerRoleInfo = new PlayerRoleInfo();
        playerRoleInfo.setRoleId(roleId);
        playerRoleInfo.setRoleName(roleName);
        playerRoleInfo.setRoleLevel(rolelevel);

        // Reports 0 on success or the ApiException status code; other failure types send no
        // callback.
        Games.getPlayersClient(mainActivity).savePlayerRole(playerRoleInfo)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        Log.d(TAG, "savePlayerRole succeeded.");
                        JniHelper.onExcuteTypeScript(String.format("HWNativeTools._savePlayerRoleCallback(%d)", 0));
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Log.d(TAG, "savePlayerRole failed: " + apiException.getStatusCode());
                    JniHelper.onExcuteTypeScript(String.format("HWNativeTools._savePlayerRoleCallback(%d)", apiException.getStatusCode()));
                }
            }
        });
    }

    public static void onPause() {
        // The buoy is touched only after a successful init, matching onResume.
        if (isHasInit())
            Games.getBuoyClient(mainActivity).hideFloatWindow();
    }

    public static void onResume() {
        if (isHasInit()) {
            Games.getBuoyClient(mainActivity).showFloatWindow();
        }

    }
}
