// Stand-in for the HMS in-app purchase client: billing is a service that is not rebuilt here. It
// answers unpaid: every cashier result reads as cancelled, unless a test's own call sets paid.
package com.huawei.hms.iap;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.Status;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

public class IapClient {
    private static final String CASHIER_ACTION = "com.huawei.hms.iap.CASHIER";
    /** Whether the cashier answers paid; only a test sets it. */
    public static boolean paid = false;

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        if (TextUtils.isEmpty(req.getProductId())) {
            return Task.failed(new ApiException(OrderStatusCode.ORDER_STATE_PARAM_ERROR));
        }
        Intent cashier = new Intent(CASHIER_ACTION)
                .putExtra("productId", req.getProductId())
                .putExtra("priceType", req.getPriceType())
                .putExtra("developerPayload", req.getDeveloperPayload());
        return Task.succeeded(new PurchaseIntentResult(new Status(OrderStatusCode.ORDER_STATE_SUCCESS, cashier)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(paid ? OrderStatusCode.ORDER_STATE_SUCCESS : OrderStatusCode.ORDER_STATE_CANCEL);
    }

    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
    }
}
