/*
 * Checks that silent sign-in opens the full-screen sign-in page under request code 1000 when
 * nobody is signed in. Otherwise, or once that page returns a signed-in result, it must start the
 * cashier for product_7000 with payload test.
 */
package com.cocos.game.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cocos.game.RunningApp;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.service.AccountAuthService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HWLoginTest {
    private Activity activity;

    @Before
    public void start() throws Exception {
        activity = RunningApp.launch().get();
        // Signing out first keeps an account signed in by an earlier test from skipping the
        // sign-in page here.
        AccountAuthManager.getService(activity, AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).signOut();
    }

    private void assertPurchaseStarted() {
        // Each call takes the oldest started intent off the shadow's queue, so any sign-in page
        // started earlier must be taken first.
        ShadowActivity.IntentForResult cashier = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HWPay.PAY_INTENT, cashier.requestCode);
        assertEquals("product_7000", cashier.intent.getStringExtra("productId"));
        assertEquals("test", cashier.intent.getStringExtra("developerPayload"));
    }

    @Test
    public void silentSignInWithNobodySignedInOpensThePageThenBuys() {
        HWLogin.silentSignInByHwId();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, page.requestCode);
        assertEquals(AccountAuthService.SIGN_IN_ACTION, page.intent.getAction());
        assertTrue(page.intent.getBooleanExtra("intent.extra.isfullscreen", false));

        // Hands the page a RESULT_OK result carrying HWGameTest.SIGNED_IN, after which the
        // purchase must start.
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK,
                new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", HWGameTest.SIGNED_IN));
        assertPurchaseStarted();
    }

    @Test
    public void signedInBuysStraightAwayUntilSignedOut() throws Exception {
        // The return value is unused; the test relies on this call leaving an account signed in,
        // since the purchase must then start with no page in between.
        new AccountAuthResult().fromJson(HWGameTest.SIGNED_IN);
        HWLogin.silentSignInByHwId();
        assertPurchaseStarted();

        HWLogin.signOut();
        HWLogin.silentSignInByHwId();
        assertEquals(1000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
