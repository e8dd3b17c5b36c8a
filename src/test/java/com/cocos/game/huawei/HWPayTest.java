/*
 * Checks the code HWPay sends to the script's pay callback for each cashier outcome, driven by the
 * stub IapClient. A cancelled result gives 60000, a paid one gives 0, an empty product id gives
 * 60001 with no cashier page, and another request's result gives none.
 */
package com.cocos.game.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cocos.game.RunningApp;
import com.huawei.hms.iap.IapClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HWPayTest {
    private Activity activity;

    @Before
    public void start() throws Exception {
        activity = RunningApp.launch().get();
    }

    /**
     * Keeps only the HWNativeTools._payCallback lines, in script order, so each test compares the
     * whole list of pay callbacks.
     */
    private static List<String> payCallbacks() {
        List<String> callbacks = new ArrayList<>();
        for (String line : RunningApp.script()) {
            if (line.startsWith("HWNativeTools._payCallback")) {
                callbacks.add(line);
            }
        }
        return callbacks;
    }

    /** Buys a gem pack; the cashier page opens, and its result comes back to the activity. */
    private void buy() {
        HWPay.hwPay("gem_60", "order-1");
        ShadowActivity.IntentForResult cashier = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HWPay.PAY_INTENT, cashier.requestCode);
        assertEquals("gem_60", cashier.intent.getStringExtra("productId"));
        assertEquals("order-1", cashier.intent.getStringExtra("developerPayload"));
        // The stub IapClient ignores this data and answers from IapClient.paid, so an empty Intent
        // is enough; with paid false the result parses as ORDER_STATE_CANCEL, 60000.
        shadowOf(activity).receiveResult(cashier.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void cashierResultIsUnpaid() {
        buy();
        assertEquals(Collections.singletonList("HWNativeTools._payCallback(60000)"), payCallbacks());
    }

    @Test
    public void paidResultSendsZero() {
        // paid is a static field shared by every IapClient, so the finally block resets it for
        // later tests that expect a cancelled result.
        IapClient.paid = true;
        try {
            buy();
        } finally {
            IapClient.paid = false;
        }
        assertEquals(Collections.singletonList("HWNativeTools._payCallback(0)"), payCallbacks());
    }

    @Test
    public void emptyProductIdSendsTheFailureCode() {
        HWPay.hwPay("", "order-2");
        // The stub's createPurchaseIntent fails with ORDER_STATE_PARAM_ERROR, 60001, on an empty
        // product id, so no cashier page starts.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Collections.singletonList("HWNativeTools._payCallback(60001)"), payCallbacks());
    }

    @Test
    public void anotherRequestsResultSendsNothingFromPay() {
        HWGame.signIn();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        // The result of a page started by HWGame.signIn must not produce any pay callback.
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Collections.emptyList(), payCallbacks());
    }
}
