package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

/**
 * The allowed status - allow or disallow.
 */
public enum AllowedStatus {
    /**
     * Allow.
     */
    ALLOW,

    /**
     * Disallow.
     */
    DISALLOW;

    /**
     * As written, this returns an empty string for both constants.
     */
    public String toJson() {
        return "";
    }

    /**
     * As written, this returns null for any input, so callers must check for null before use.
     */
    public static AllowedStatus fromJson(final String json) throws JSONException {
        return null;
    }
}
