package com.evnenor.portal.webservice.model;

import dm.b;

import fo.f;
import fo.i;

/**
 * External-grant login that authenticates with a store purchase token instead of credentials.
 */
public final class LoginWithPurchaseTokenV2RequestBodyData {
    @b("client_id")
    private final String clientId;
    @b("data")
    private final LoginData data;
    @b("grant_type")
    private final String grantType;

    /**
     * All three values are required and null-checked; the provider defaults to "GooglePlay"
     * through the mask constructor.
     */
    public static final class LoginData {
        @b("productId")
        private final String productId;
        @b("provider")
        private final String provider;
        @b("purchaseToken")
        private final String purchaseToken;

        public LoginData(String provider, String purchaseToken, String productId) {
            i.e(provider, "provider");
            i.e(purchaseToken, "purchaseToken");
            i.e(productId, "productId");
            this.provider = provider;
            this.purchaseToken = purchaseToken;
            this.productId = productId;
        }

        public final String getProductId() {
            return this.productId;
        }

        public final String getProvider() {
            return this.provider;
        }

        public final String getPurchaseToken() {
            return this.purchaseToken;
        }

        /**
         * Only bit 1 of the mask is honoured, replacing the provider; the token and product id are
         * always used as given.
         */
        public LoginData(String provider, String purchaseToken, String productId, int mask, f marker) {
            this((mask & 1) != 0 ? "GooglePlay" : provider, purchaseToken, productId);
        }
    }

    public LoginWithPurchaseTokenV2RequestBodyData(LoginData data) {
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
