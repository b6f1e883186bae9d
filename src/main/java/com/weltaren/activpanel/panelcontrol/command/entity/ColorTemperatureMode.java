/*
 * Four color temperature modes, USER among them, each with toJson; static fromJson is declared to
 * throw JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum ColorTemperatureMode {
    STANDARD,
    WARM,
    COOL,
    USER;

    public String toJson() {
        return "";
    }

    public static ColorTemperatureMode fromJson(final String json) throws JSONException {
        return null;
    }
}
