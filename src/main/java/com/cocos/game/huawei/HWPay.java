/*
 * Starts a consumable purchase by building a purchase-intent request; on success it opens the
 * payment page for result under PAY_INTENT. The activity's result later returns through
 * onActivityResult, which parses it and sends its return code to the script. A failed request
 * carrying an ApiException sends that status code to the same callback. create must run first,
 * since every call uses the stored activity.
 */
package com.cocos.game.huawei;

import android.content.Intent;
import android.util.Log;

import com.cocos.game.JniHelper;
import com.cocos.lib.CocosActivity;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

/**
 * Buys consumable products through HMS IAP; the result code reaches the script as
 * HWNativeTools._payCallback(code).
 */
public class HWPay {
    public static String TAG = "HWPay";
    /**
     * Set by create and used by both hwPay and onActivityResult for the IAP client and the payment
     * page.
     */
    public static CocosActivity mainActivity;
    /**
     * Request code that routes the cashier page's result back to onActivityResult.
     */
    public static int PAY_INTENT = 2000;

    public static void create(CocosActivity activity) {
        mainActivity = activity;
    }

    public static void hwPay(String productId, String developerPayload) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        req.setDeveloperPayload(developerPayload);
        Iap.getIapClient(mainActivity).createPurchaseIntent(req)
                .addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
                    @Override
                    public void onSuccess(PurchaseIntentResult result) {
                        // Opens the cashier page; its result comes back through PAY_INTENT.
                        result.getStatus().startResolutionForResult(mainActivity, PAY_INTENT);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures that are not an ApiException are only dropped, so the script hears
                // nothing for that purchase.
                if (e instanceof ApiException) {
                    int statusCode = ((ApiException) e).getStatusCode();
                    Log.d(TAG, "createPurchaseIntent failed: " + statusCode);
                    JniHelper.onExcuteTypeScript(String.format("HWNativeTools._payCallback(%d)", statusCode));
                }
            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores every other request code.
        if (requestCode == PAY_INTENT) {
            PurchaseResultInfo info = Iap.getIapClient(mainActivity).parsePurchaseResultInfoFromIntent(data);
            Log.d(TAG, "purchase result: " + info.getReturnCode());
            // Uses the same callback as the failure path, so the script tells the two paths apart
            // only by the code's value.
            JniHelper.onExcuteTypeScript(String.format("HWNativeTools._payCallback(%d)", info.getReturnCode()));
        }
    }
}
