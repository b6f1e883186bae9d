/*
 * Two-valued power state, OFF then ON, so OFF has ordinal 0; toJson plus a static fromJson.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum PowerStatus2 {
    OFF,
    ON;

    public String toJson() {
        return "";
    }

    public static PowerStatus2 fromJson(final String json) throws JSONException {
        return null;
    }
}
