/*
 * Gson body for a partial user update with optional description, email, displayName and password
 * fields. Each field may be null, and the constructors default all of them to null.
 */
package com.evnenor.portal.webservice.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateUserRequestBodyData {
    @SerializedName("description")
    private String description;
    @SerializedName("email")
    private String email;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("password")
    private String password;

    public UpdateUserRequestBodyData() {
        // Mask 15 is 1+2+4+8, so every bit is set and all four fields become null.
        this(null, null, null, null, 15, null);
    }

    public UpdateUserRequestBodyData(String description, String email, String displayName, String password) {
        this.description = description;
        this.email = email;
        this.displayName = displayName;
        this.password = password;
    }

    /**
     * Each of bits 1, 2, 4 and 8 nulls description, email, displayName and password respectively.
     * For example, mask 6 keeps description and password and nulls email and displayName.
     */
    public UpdateUserRequestBodyData(String description, String email, String displayName, String password, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : description, (mask & 2) != 0 ? null : email, (mask & 4) != 0 ? null : displayName, (mask & 8) != 0 ? null : password);
    }
}
