/*
 * Seven backlight modes; each constant exposes toJson, and the static fromJson factory is declared
 * to throw JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum BacklightMode {
    STANDARD,
    AUTO,
    DYNAMIC,
    ENERGY,
    CUSTOM,
    EYE_PROTECTION,
    OFF;

    public String toJson() {
        return "";
    }

    public static BacklightMode fromJson(final String json) throws JSONException {
        return null;
    }
}
