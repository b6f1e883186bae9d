package com.evnenor.portal.model;

import dm.b;

/**
 * Token response; the annotations give the JSON keys. mExpiresIn is a primitive, so it reads 0
 * when the key is missing.
 */
public class TokenObject {
    @b("accessToken")
    private String mAccessToken;
    @b("expiresIn")
    private long mExpiresIn;
    @b("clientId")
    private String mClientId;
    @b("user")
    private UserObject mUser;
    @b("jsessionid")
    private String mJSessionId;

    public String getAccessToken() {
        return this.mAccessToken;
    }

    public String getClientId() {
        return this.mClientId;
    }

    public long getExpiresIn() {
        return this.mExpiresIn;
    }

    public String getJSessionId() {
        return this.mJSessionId;
    }

    public UserObject getUser() {
        return this.mUser;
    }
}
