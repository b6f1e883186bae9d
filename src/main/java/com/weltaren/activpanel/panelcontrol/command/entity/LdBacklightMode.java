/*
 * Three LdBacklightMode values, ECO, STANDARD and THEATER, each with toJson; static fromJson
 * declares JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum LdBacklightMode {
    ECO,
    STANDARD,
    THEATER;

    public String toJson() {
        return "";
    }

    public static LdBacklightMode fromJson(final String json) throws JSONException {
        return null;
    }
}
