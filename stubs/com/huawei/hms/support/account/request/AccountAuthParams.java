// Stand-in for the HMS account kit's sign-in parameters: sign-in is a service that is not rebuilt
// here, and what the parameters ask of the server has no effect.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams();
}
