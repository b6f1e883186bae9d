/*
 * Receives an access-token response through Gson, whose SerializedName keys map the JSON names
 * onto the m-prefixed fields.
 */
package com.evnenor.portal.model;

import com.google.gson.annotations.SerializedName;

public class TokenObject {
    @SerializedName("accessToken")
    private String mAccessToken;
    @SerializedName("expiresIn")
    private long mExpiresIn;
    @SerializedName("clientId")
    private String mClientId;
    @SerializedName("user")
    private UserObject mUser;
    @SerializedName("jsessionid")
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
