/*
 * Exercises game services: init and its callback, the float window following pause and resume, and
 * sign-in through the activity result. It also covers saving the player role and the update check.
 * Tests read script lines and logged messages, forcing failures through a static switch that is
 * restored in a finally block. hasInit is cleared first because it is static.
 */
package com.cocos.game.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cocos.game.JniHelper;
import com.cocos.game.RunningApp;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.support.account.service.AccountAuthService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HWGameTest {
    /**
     * A successful sign-in result whose display name holds an apostrophe, to check quoting in the
     * script line.
     */
    static final String SIGNED_IN = "{\"status\":0,\"account\":{\"displayName\":\"Ann O'Neil\",\"openId\":\"open-1\","
            + "\"unionId\":\"union-1\",\"idToken\":\"token-1\",\"authorizationCode\":\"code-1\"}}";
    private ActivityController<? extends Activity> app;
    private Activity activity;

    @Before
    public void start() throws Exception {
        // A new process has not initialised game services.
        HWGame.hasInit = false;
        app = RunningApp.launch();
        activity = app.get();
    }

    /** Opens the sign-in page and hands its result back to the activity. */
    private void signInWith(Intent result) {
        HWGame.signIn();
        // The page must be started for result with SIGN_IN_INTENT and the sign-in action before
        // its result is handed back.
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HWGame.SIGN_IN_INTENT, page.requestCode);
        assertEquals(AccountAuthService.SIGN_IN_ACTION, page.intent.getAction());
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void initReportsAndTheFloatWindowFollowsTheActivity() {
        HWGame.init();
        assertEquals(Collections.singletonList("HWNativeTools._initSdkCallback(0)"), RunningApp.script());
        assertEquals(Collections.singletonList("float window shown"), RunningApp.log("BuoyClient"));

        app.pause();
        app.resume();
        // Pausing hides the float window and resuming shows it again.
        assertEquals(Arrays.asList("float window shown", "float window hidden", "float window shown"), RunningApp.log("BuoyClient"));
    }

    @Test
    public void initFailureShowsTheToastAndSendsItsCode() {
        // Forces init to fail with 7002; finally restores 0 so later tests initialise normally.
        JosAppsClient.initFailure = 7002;
        try {
            HWGame.init();
        } finally {
            JosAppsClient.initFailure = 0;
        }
        // The failure shows a toast and passes the code on, leaving hasInit false.
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("HWNativeTools._initSdkCallback(7002)"), RunningApp.script());
        assertFalse(HWGame.isHasInit());
    }

    @Test
    public void signInResultSendsThePlayer() {
        HWGame.init();
        signInWith(new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", SIGNED_IN));
        // Only the name, openId and unionId reach the script, with the apostrophe escaped by a
        // backslash.
        assertEquals(Arrays.asList("HWNativeTools._initSdkCallback(0)", "HWNativeTools._signIn_success('Ann O\\'Neil','open-1','union-1')"),
                RunningApp.script());
    }

    @Test
    public void signInFailuresSendTheirCodes() {
        signInWith(null);
        signInWith(new Intent());
        signInWith(new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "{not json"));
        signInWith(new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "{\"status\":2012}"));
        JniHelper.onActivityResult(HWGame.SIGN_IN_INTENT + 1, Activity.RESULT_OK, new Intent());
        // Codes in order are -1 for no result intent, -2 for no result extra, -3 for unparsable
        // JSON, the status itself when non-zero, and -4 for a result under another request code.
        assertEquals(Arrays.asList("HWNativeTools._signIn_fail(-1)", "HWNativeTools._signIn_fail(-2)", "HWNativeTools._signIn_fail(-3)",
                "HWNativeTools._signIn_fail(2012)", "HWNativeTools._signIn_fail(-4)"), RunningApp.script());
    }

    @Test
    public void playerBeforeInitFailsAndRunsInitAgain() {
        signInWith(new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", SIGNED_IN));
        // Signing in before init runs init first; the sign-in still fails with 7018, but hasInit
        // ends true.
        assertEquals(Arrays.asList("HWNativeTools._initSdkCallback(0)", "HWNativeTools._signIn_fail(7018)"), RunningApp.script());
        assertTrue(HWGame.isHasInit());
    }

    @Test
    public void savePlayerRoleAndCheckUpdateReachTheirCallbacks() {
        HWGame.savePlayerRole("r1", "Knight", "12");
        HWGame.init();
        HWGame.savePlayerRole("r1", "Knight", "12");
        // Before init the role save answers 7018, after init 0, and only the second save reaches
        // the players log.
        assertEquals(Arrays.asList("HWNativeTools._savePlayerRoleCallback(7018)", "HWNativeTools._initSdkCallback(0)",
                "HWNativeTools._savePlayerRoleCallback(0)"), RunningApp.script());
        assertEquals(Collections.singletonList("role saved: roleId=r1 roleName=Knight roleLevel=12"), RunningApp.log("PlayersClient"));

        HWGame.checkUpdate();
        // The update check logs its status, expected here to be 3.
        assertTrue(RunningApp.log("HWGame").contains("check update status is:3"));
    }
}
