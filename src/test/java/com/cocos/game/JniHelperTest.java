/*
 * Checks JniHelper's device and app queries against a freshly launched activity. It covers finding
 * and starting other apps by package, the VIEW uri of the start, battery and network, and
 * clipboard text. It also covers manifest versions, the MD5-based device id, posting script lines,
 * screen and orientation, and two fixed values. Device state is set through Robolectric shadows
 * first, so each expectation follows from values the test put in.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class JniHelperTest {
    private Activity activity;

    @Before
    public void start() throws Exception {
        // Each test gets a newly launched activity.
        activity = RunningApp.launch().get();
    }

    @Test
    public void openAppForPackageStartsOnlyAnInstalledApp() {
        // Registers another app with a MAIN/LAUNCHER filter so a launch intent resolves for it.
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(other, launcher);

        JniHelper.OpenAppForPackage("com.example.missing");
        // A package that is not installed starts nothing and does not throw.
        assertNull(shadowOf(activity).getNextStartedActivity());
        JniHelper.OpenAppForPackage("com.example.other");
        assertEquals(other, shadowOf(activity).getNextStartedActivity().getComponent());
        // The lookup ignores case, so COM.Example.Other matches com.example.other.
        assertTrue(JniHelper.isAvilible("COM.Example.Other"));
        assertFalse(JniHelper.isAvilible("com.example.missing"));
    }

    @Test
    public void checkAppStartGivesTheViewUriOfTheStart() {
        // A launcher start carries no VIEW data, giving an empty string.
        assertEquals("", JniHelper.checkAppStart());

        Uri uri = Uri.parse("game://open?room=7");
        // The uri of an activity built from a VIEW intent becomes what checkAppStart reports.
        Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
        assertEquals(uri.toString(), JniHelper.checkAppStart());
    }

    @Test
    public void batteryAndNetworkComeFromTheDevice() {
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 120));
        // Level 30 on a scale of 120 gives 30 / 120 = 0.25.
        assertEquals(0.25f, JniHelper.getBattery(), 0f);

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // An active, connected Wi-Fi network maps to 1.
        assertEquals(1, JniHelper.getNetworkType());
    }

    @Test
    public void copiedTextComesBack() {
        // An empty clipboard gives an empty string, not null.
        assertEquals("", JniHelper.getCopyText());
        JniHelper.setCopyText("invite 42");
        assertEquals("invite 42", JniHelper.getCopyText());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("content://media/1")));
        // A clip holding only a uri also gives an empty string.
        assertEquals("", JniHelper.getCopyText());
    }

    @Test
    public void localVersionIsTheManifests() {
        // The version code and name come back as strings.
        assertEquals("1", JniHelper.getLocalVersion());
        assertEquals("1.0", JniHelper.getLocalVersionName());
    }

    @Test
    public void macIsTheMd5OfAndroidIdAndBuildDigits() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // The expected input is the android id, the literal _35, then one digit per Build field in
        // this order: its length mod 10. A 12-character field, for example, adds 2.
        StringBuilder source = new StringBuilder("9774d56d682e549c_35");
        for (String field : new String[] {Build.BOARD, Build.BRAND, Build.CPU_ABI, Build.DEVICE, Build.DISPLAY, Build.HOST,
                Build.ID, Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.TAGS, Build.TYPE, Build.USER}) {
            source.append(field.length() % 10);
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(source.toString().getBytes("UTF-8"));

        String mac = JniHelper.getMac();
        // %032X keeps leading zeros and upper case, so the id is always 32 digits. A second call
        // must return the same value.
        assertEquals(String.format("%032X", new BigInteger(1, md5)), mac);
        assertTrue(mac.matches("[0-9A-F]{32}"));
        assertEquals(mac, JniHelper.getMac());
    }

    @Test
    public void scriptLineWaitsForTheGameThread() {
        // The line is posted, not logged at once; RunningApp.script idles the main looper and only
        // then sees it.
        JniHelper.onExcuteTypeScript("Game.ready()");
        assertTrue(ShadowLog.getLogsForTag("CocosJavascriptJavaBridge").isEmpty());
        assertEquals(Collections.singletonList("Game.ready()"), RunningApp.script());
    }

    @Test
    public void screenAndOrientationFollowTheScript() {
        // Turning it off must clear the flag that launch set.
        JniHelper.setKeepScreenOn(false);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        JniHelper.setSceneLANDSCAPE();
        // Each call replaces the requested orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        JniHelper.setScenePORTRAIT();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void givenValues() {
        // Values returned with no setup by the test.
        assertEquals("1.1.0", JniHelper.getDefaultHotfixVersion());
        assertEquals("1005", JniHelper.getChannelId());
    }
}
