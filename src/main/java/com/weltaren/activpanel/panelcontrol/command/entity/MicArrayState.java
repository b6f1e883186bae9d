/*
 * Three MicArrayState values: upgrade start, success and error; each has toJson, and static
 * fromJson declares JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum MicArrayState {
    START_UPGRADE,
    UPGRADE_OK,
    UPGRADE_ERROR;

    public String toJson() {
        return "";
    }

    public static MicArrayState fromJson(final String json) throws JSONException {
        return null;
    }
}
