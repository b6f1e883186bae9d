/*
 * Ten display modes, three plain ones and seven USER variants, each with toJson; static fromJson
 * is declared to throw JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum DisplayMode {
    STANDARD,
    DYNAMIC,
    VIVID,
    USER,
    USER_GAME,
    USER_AUTO,
    USER_PC,
    USER_VIVID,
    USER_NATURAL,
    USER_SPORTS;

    public String toJson() {
        return "";
    }

    public static DisplayMode fromJson(final String json) throws JSONException {
        return null;
    }
}
