/*
 * Gson body for an external-grant login that sends an identity token with the user's email,
 * consents and optional extras. The outer object always carries client_id "mobile" and grant_type
 * "external" and nests the caller's LoginData under the "data" key.
 */
package com.evnenor.portal.webservice.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LoginV2RequestBodyData {
    @SerializedName("client_id")
    private final String clientId;
    @SerializedName("data")
    private final LoginData data;
    @SerializedName("grant_type")
    private final String grantType;

    /**
     * The nested payload serialized under "data"; its Java names differ from the JSON keys, so the
     * annotations decide the wire format.
     */
    public static final class LoginData {
        @SerializedName("access_token")
        private final String accessToken;
        @SerializedName("ee_consents")
        private final List<String> consents;
        @SerializedName("email")
        private final String email;
        /**
         * Sent as "ee_registerCode"; the constructor does not check it, so it may be null.
         */
        @SerializedName("ee_registerCode")
        private final String registerCode;
        /**
         * The token field goes out as "id_token", not "token".
         */
        @SerializedName("id_token")
        private final String token;

        /**
         * email, token and consents must be non-null, while accessToken and registerCode may be
         * null.
         */
        public LoginData(String email, String token, String accessToken, String registerCode, List<String> consents) {
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(token, "token");
            Intrinsics.checkNotNullParameter(consents, "consents");
            this.email = email;
            this.token = token;
            this.accessToken = accessToken;
            this.registerCode = registerCode;
            this.consents = consents;
        }

        public final String getAccessToken() {
            return this.accessToken;
        }

        public final List<String> getConsents() {
            return this.consents;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getRegisterCode() {
            return this.registerCode;
        }

        public final String getToken() {
            return this.token;
        }
    }

    public LoginV2RequestBodyData(LoginData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        // client_id and grant_type are fixed here and cannot be set by callers; only the data
        // varies between requests.
        this.clientId = "mobile";
        this.grantType = "external";
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getGrantType() {
        return this.grantType;
    }
}
