/*
 * Gson body for an external-grant login that sends a single code. client_id is always "mobile" and
 * grant_type always "external", and the caller's LoginData is nested under the "data" key.
 */
package com.evnenor.portal.webservice.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LoginV2WithDkTubeRequestBodyData {
    @SerializedName("client_id")
    private final String clientId;
    @SerializedName("data")
    private LoginData data;
    @SerializedName("grant_type")
    private final String grantType;

    public static final class LoginData {
        /**
         * Held as token in Java but serialized under the key "code".
         */
        @SerializedName("code")
        private final String token;

        public LoginData(String token) {
            // A null code throws here, so the body never carries a missing code.
            Intrinsics.checkNotNullParameter(token, "token");
            this.token = token;
        }

        public final String getToken() {
            return this.token;
        }
    }

    public LoginV2WithDkTubeRequestBodyData(LoginData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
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
