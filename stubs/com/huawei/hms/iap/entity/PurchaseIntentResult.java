// Stand-in for the HMS in-app purchase intent: billing is a service that is not rebuilt here. Its
// status starts the cashier page.
package com.huawei.hms.iap.entity;

import com.huawei.hms.common.Status;

public class PurchaseIntentResult {
    private final Status status;

    public PurchaseIntentResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
