/*
 * Models a JSON object from the bytebot v1 API for the Google HTTP client library. Each @Key field
 * is read from and written to the JSON key with the same name, and keys that have no field stay in
 * the GenericJson map. The nested user object is parsed into UserMetadata. Setters return this so
 * calls can be chained, and clone and set are overridden only to return this type.
 */
package com.evnenor.cloudservices.licenseserver.bytebot.com.google.api.services.bytebot.v1.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class GetLicenseStatusResponse extends GenericJson {

    @Key
    private String name;

    @Key
    private String skuName;

    @Key
    private String status;

    @Key
    private UserMetadata user;

    @Override
    public GetLicenseStatusResponse clone() {
        return (GetLicenseStatusResponse) super.clone();
    }

    public String getName() {
        return this.name;
    }

    public String getSkuName() {
        return this.skuName;
    }

    public String getStatus() {
        return this.status;
    }

    public UserMetadata getUser() {
        return this.user;
    }

    @Override
    public GetLicenseStatusResponse set(String str, Object obj) {
        return (GetLicenseStatusResponse) super.set(str, obj);
    }

    public GetLicenseStatusResponse setName(String str) {
        this.name = str;
        return this;
    }

    public GetLicenseStatusResponse setSkuName(String str) {
        this.skuName = str;
        return this;
    }

    public GetLicenseStatusResponse setStatus(String str) {
        this.status = str;
        return this;
    }

    public GetLicenseStatusResponse setUser(UserMetadata userMetadata) {
        this.user = userMetadata;
        return this;
    }
}
