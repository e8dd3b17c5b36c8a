/*
 * Static bridge between the Cocos game and Android. initJNI stores the activity in mainActivity
 * and must run first, because almost every method reads that field. Lifecycle events and activity
 * results are forwarded to the HWLogin, HWPay and HWGame wrappers. Results go back to script by
 * evaluating JavaScript strings on the game thread. A device identifier is built once and cached
 * in mac.
 */
package com.cocos.game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.cocos.game.huawei.HWAd;
import com.cocos.game.huawei.HWAnalytics;
import com.cocos.game.huawei.HWGame;
import com.cocos.game.huawei.HWLogin;
import com.cocos.game.huawei.HWPay;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class JniHelper {
    public static String TAG = "JniHelper";
    /**
     * Null until initJNI runs, and methods that read it fail until then.
     */
    public static CocosActivity mainActivity = null;
    /**
     * Empty until setMac has stored the computed identifier.
     */
    private static String mac = "";

    /**
     * Launches the app only when it is installed and exposes a launch intent. Otherwise it only
     * logs.
     */
    public static void OpenAppForPackage(String packageName) {
        if (isAvilible(packageName)) {
            Intent launchIntentForPackage = mainActivity.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntentForPackage != null) {
                mainActivity.startActivity(launchIntentForPackage);
            }
            return;
        }
        Log.e("---------", " Not Installed" + packageName);
    }

    /**
     * Returns the data URI when the activity was started by an ACTION_VIEW intent, for example a
     * link. In every other case it returns the empty string.
     */
    public static String checkAppStart() {
        Intent intent = mainActivity.getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                Log.d(TAG, "外部启动 uri:" + data);
                return data.toString();
            }
        }
        return "";
    }

    public static float getBattery() {
        return CocosHelper.getBatteryLevel();
    }

    public static String getCopyText() {
        Log.d(TAG, "**********getCopyText: ");
        ClipboardManager clipboardManager = (ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first clip item. Returns the empty string when the clipboard holds no text.
        if (clipboardManager.hasPrimaryClip()) {
            CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
            if (text != null) {
                return text.toString();
            }
        }
        return "";
    }

    /**
     * Returns the version code as a decimal string, or "0" when the package lookup fails.
     */
    public static String getLocalVersion() {
        int versionCode = 0;
        try {
            PackageManager packageManager = mainActivity.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mainActivity.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            Log.d("TAG", "当前版本号：" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode + "";
    }

    /**
     * Returns the empty string when the package lookup fails.
     */
    public static String getLocalVersionName() {
        String versionName = "";
        try {
            PackageManager packageManager = mainActivity.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mainActivity.getPackageName(), 0);
            versionName = packageInfo.versionName;
            Log.d("TAG", "当前版本名称：" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Computes the identifier lazily, on the first call that sees the field still empty.
     */
    public static String getMac() {
        if (mac == "") {
            setMac();
        }
        return mac;
    }

    public static int getNetworkType() {
        return CocosHelper.getNetworkType();
    }

    /**
     * Sets the activity before anything else, because setKeepScreenOn and every create call depend
     * on it.
     */
    public static void initJNI(CocosActivity cocosActivity) {
        Log.d(TAG, "initJNI: ");
        mainActivity = cocosActivity;
        setKeepScreenOn(true);
        HWAd.create(mainActivity);
        HWPay.create(mainActivity);
        HWGame.create(mainActivity);
        HWLogin.create(mainActivity);
        HWAnalytics.create(mainActivity);
    }

    /**
     * Scans the installed-package list and matches names regardless of case.
     */
    public static boolean isAvilible(String packageName) {
        List<PackageInfo> installedPackages = mainActivity.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            if (installedPackages.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the same arguments to the login, pay and game handlers, in that order.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        HWLogin.onActivityResult(requestCode, resultCode, intent);
        HWPay.onActivityResult(requestCode, resultCode, intent);
        HWGame.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Posts the script to the game thread, so it runs asynchronously after this method returns.
     */
    public static void onExcuteTypeScript(final String script) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString(script);
            }
        });
    }

    public static void onPause() {
        HWGame.onPause();
    }

    public static void onResume() {
        HWGame.onResume();
    }

    public static void requestPermissionCallback() {
        // Tells the script side that a permission request has finished.
        onExcuteTypeScript("AndroidTools.requestPermissionsCallback()");
    }

    public static void requestPermissions(String permissionName) {
        // Expects names separated by '|'. The pipe is escaped because split takes a regex, and
        // "a|b" yields ["a", "b"]. The cast requires mainActivity to be an AppActivity.
        String[] permissionsNames = permissionName.split("\\|");
        ((AppActivity) mainActivity).RequestAllPermission(permissionsNames);
    }

    public static void setCopyText(final String text) {
        // Posts the write to the UI thread and stores the text as a plain-text clip with no label.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((ClipboardManager) JniHelper.mainActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
                Log.e("设置字符到剪贴板：", "CopyTxt：" + text);
            }
        });
    }

    public static void setKeepScreenOn(boolean keepOn) {
        if (keepOn) {
            mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    // Builds a device ID from the Android ID and build properties, hashed with MD5 as upper-case hex.
    public static void setMac() {
        Log.d("***", "setMac0");
        String androidId = Settings.Secure.getString(mainActivity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d("***", "setMac1");
        Log.d(TAG, "deviceId = " + androidId);
        // "35" followed by 13 digits, each being the length of a Build field modulo 10, so a
        // 12-character field contributes 2. The result is always 15 characters long.
        String devShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        Log.d(TAG, "devshort = " + devShort);
        String combined = androidId + "_" + devShort;
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            instance = null;
        }
        instance.update(combined.getBytes(), 0, combined.length());
        byte[] digest = instance.digest();
        String hex = new String();
        // Writes two hex digits per byte, padding values up to 15 with a leading "0", so byte 10
        // becomes "0a". The 16-byte MD5 digest yields 32 characters.
        for (int i = 0; i < digest.length; i++) {
            int value = digest[i] & 255;
            if (value <= 15) {
                hex = hex + "0";
            }
            hex = hex + Integer.toHexString(value);
        }
        String upperCase = hex.toUpperCase();
        Log.e("m_szUniqueID", "" + upperCase);
        mac = upperCase;
    }

    public static void setSceneLANDSCAPE() {
        mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void setScenePORTRAIT() {
        mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Always returns the same fixed version string.
     */
    public static String getDefaultHotfixVersion() {
        return "1.1.0";
    }

    /**
     * Always returns the same fixed identifier.
     */
    public static String getChannelId() {
        return "1005";
    }
}
