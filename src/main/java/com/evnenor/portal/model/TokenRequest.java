/*
 * Builds the body of a token request that Gson serializes under the keys jsessionid, client_id and
 * grant_type. The constants supply the mobile client id and the discoverJSession grant type.
 */
package com.evnenor.portal.model;

import com.google.gson.annotations.SerializedName;

public class TokenRequest {
    public static final String CLIENT_ID_MOBILE = "mobile";
    public static final String GRANT_TYPE_DISCOVER_JSESSION = "discoverJSession";

    @SerializedName("jsessionid")
    private String mJSessionId;
    @SerializedName("client_id")
    private String mClienId;
    @SerializedName("grant_type")
    private String mGrantType;

    public TokenRequest(String grantType, String jSessionId, String clientId) {
        this.mGrantType = grantType;
        this.mJSessionId = jSessionId;
        this.mClienId = clientId;
    }
}
