/*
 * Three power states, ON, STANDBY and SLEEP, with toJson and a static fromJson declaring
 * JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum PowerStatus {
    ON,
    STANDBY,
    SLEEP;

    public String toJson() {
        return "";
    }

    public static PowerStatus fromJson(final String json) throws JSONException {
        return null;
    }
}
