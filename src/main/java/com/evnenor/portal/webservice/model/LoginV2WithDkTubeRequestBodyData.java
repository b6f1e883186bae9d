package com.evnenor.portal.webservice.model;

import dm.b;

import fo.i;

/**
 * External-grant login carrying a single code; the client id and grant type are the same fixed
 * values as the other login bodies.
 */
public final class LoginV2WithDkTubeRequestBodyData {
    @b("client_id")
    private final String clientId;
    @b("data")
    private LoginData data;
    @b("grant_type")
    private final String grantType;

    public static final class LoginData {
        /**
         * The token is serialized under the key "code", not "token".
         */
        @b("code")
        private final String token;

        public LoginData(String token) {
            i.e(token, "token");
            this.token = token;
        }

        public final String getToken() {
            return this.token;
        }
    }

    public LoginV2WithDkTubeRequestBodyData(LoginData data) {
        i.e(data, "data");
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
