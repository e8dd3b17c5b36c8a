// Stand-in for the HMS account kit's account: sign-in is a service that is not rebuilt here.
package com.huawei.hms.support.account.result;

/**
 * Holds five strings parsed by AccountAuthResult, where a missing JSON key becomes empty, not
 * null.
 */
public class AuthAccount {
    private final String displayName;
    private final String openId;
    private final String unionId;
    private final String idToken;
    private final String authorizationCode;

    AuthAccount(String displayName, String openId, String unionId, String idToken, String authorizationCode) {
        this.displayName = displayName;
        this.openId = openId;
        this.unionId = unionId;
        this.idToken = idToken;
        this.authorizationCode = authorizationCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
