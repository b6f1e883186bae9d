package com.evnenor.portal.webservice.model;

import dm.b;

import fo.i;

import java.util.List;

/**
 * Body for an external-grant V2 login; client id and grant type are fixed and only the nested data
 * varies.
 */
public final class LoginV2RequestBodyData {
    @b("client_id")
    private final String clientId;
    @b("data")
    private final LoginData data;
    @b("grant_type")
    private final String grantType;

    /**
     * Email, token and consents must be non-null; access token and register code may be null.
     */
    public static final class LoginData {
        @b("access_token")
        private final String accessToken;
        @b("ee_consents")
        private final List<String> consents;
        @b("email")
        private final String email;
        @b("ee_registerCode")
        private final String registerCode;
        @b("id_token")
        private final String token;

        public LoginData(String email, String token, String accessToken, String registerCode, List<String> consents) {
            i.e(email, "email");
            i.e(token, "token");
            i.e(consents, "consents");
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
        i.e(data, "data");
        this.data = data;
        // These constants are always sent, so callers cannot choose another client or grant type.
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
