// Stand-in for the HMS account kit's sign-in result: sign-in is a service that is not rebuilt here.
// It reads the sign-in page's JSON: {"status": code, "account": {"displayName", "openId",
// "unionId", "idToken", "authorizationCode"}}. A result with status 0 signs its account in.
package com.huawei.hms.support.account.result;

import com.huawei.hms.common.Status;
import com.huawei.hms.support.account.AccountAuthManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthResult {
    private Status status;
    private AuthAccount account;

    public AccountAuthResult fromJson(String json) throws JSONException {
        JSONObject result = new JSONObject(json);
        status = new Status(result.getInt("status"), null);
        JSONObject a = result.optJSONObject("account");
        if (a != null) {
            account = new AuthAccount(a.optString("displayName"), a.optString("openId"), a.optString("unionId"),
                    a.optString("idToken"), a.optString("authorizationCode"));
        }
        if (status.getStatusCode() == 0) {
            AccountAuthManager.setSignedInAccount(account);
        }
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public AuthAccount getAccount() {
        return account;
    }
}
