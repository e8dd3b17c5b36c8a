// Stand-in for the HMS account kit's parameter builder: sign-in is a service that is not rebuilt
// here, and what the parameters ask of the server has no effect.
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    private final AccountAuthParams params;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.params = params;
    }

    /**
     * Requests nothing in this stub, unlike HMS, which asks for an ID token.
     */
    public AccountAuthParamsHelper setIdToken() {
        return this;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        return this;
    }

    public AccountAuthParams createParams() {
        return params;
    }
}
