/*
 * Gson body for logging in with a store purchase: a LoginData holding the provider, purchase token
 * and product id, nested under "data", with client_id "mobile" and grant_type "external" fixed by
 * the outer constructor.
 */
package com.evnenor.portal.webservice.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginWithPurchaseTokenV2RequestBodyData {
    @SerializedName("client_id")
    private final String clientId;
    @SerializedName("data")
    private final LoginData data;
    @SerializedName("grant_type")
    private final String grantType;

    /**
     * Its three fields are all non-null once constructed, because the main constructor checks each
     * of them.
     */
    public static final class LoginData {
        @SerializedName("productId")
        private final String productId;
        @SerializedName("provider")
        private final String provider;
        @SerializedName("purchaseToken")
        private final String purchaseToken;

        /**
         * The argument order is provider, purchaseToken, productId, which differs from the order
         * in which the fields are declared, so callers must pass them by position with care.
         */
        public LoginData(String provider, String purchaseToken, String productId) {
            Intrinsics.checkNotNullParameter(provider, "provider");
            Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
            Intrinsics.checkNotNullParameter(productId, "productId");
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

        public LoginData(String provider, String purchaseToken, String productId, int mask, DefaultConstructorMarker marker) {
            // Bit 1 of the mask replaces the provider with "GooglePlay" before the null check
            // runs, so a null provider is accepted when that bit is set. For example, mask 1 with
            // token "t" and product "p" yields provider "GooglePlay", token "t" and product "p".
            this((mask & 1) != 0 ? "GooglePlay" : provider, purchaseToken, productId);
        }
    }

    public LoginWithPurchaseTokenV2RequestBodyData(LoginData data) {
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
