package com.evnenor.portal.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for a response whose payload nests under "data", carrying an email domain, a mobile
 * client id and an issuer URL.
 */
public class IntegrationAuthData {

    /**
     * The JSON key is fixed by the annotation, so the Java field can be renamed freely but the
     * annotation value must match the payload.
     */
    @SerializedName("data")
    private Data mData;

    /**
     * A static nested class, so Gson can create it without an enclosing IntegrationAuthData
     * instance.
     */
    public static class Data {

        @SerializedName("email_domain")
        private String mEmailDomain;

        @SerializedName("mobile_app_client_id")
        private String mMobileAppClientId;

        /**
         * Read from the JSON key open_id_issuer_url and returned by getOpenIdIssuerBaseUrl.
         */
        @SerializedName("open_id_issuer_url")
        private String mOpenIdIssuerBaseUrl;

        public String getEmailDomain() {
            return this.mEmailDomain;
        }

        public String getMobileAppClientId() {
            return this.mMobileAppClientId;
        }

        public String getOpenIdIssuerBaseUrl() {
            return this.mOpenIdIssuerBaseUrl;
        }
    }

    public Data getData() {
        return this.mData;
    }
}
