/*
 * Models the user object nested in GetLicenseStatusResponse: a customer id and an educational-user
 * flag, each mapped by @Key to the JSON key of the same name. isEducationalUser is a boxed
 * Boolean, so it stays null when that key is absent. Setters return this for chaining.
 */
package com.evnenor.cloudservices.licenseserver.bytebot.com.google.api.services.bytebot.v1.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class UserMetadata extends GenericJson {

    @Key
    private String customerId;

    @Key
    private Boolean isEducationalUser;

    @Override
    public UserMetadata clone() {
        return (UserMetadata) super.clone();
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public Boolean getIsEducationalUser() {
        return this.isEducationalUser;
    }

    @Override
    public UserMetadata set(String str, Object obj) {
        return (UserMetadata) super.set(str, obj);
    }

    public UserMetadata setCustomerId(String str) {
        this.customerId = str;
        return this;
    }

    public UserMetadata setIsEducationalUser(Boolean bool) {
        this.isEducationalUser = bool;
        return this;
    }
}
