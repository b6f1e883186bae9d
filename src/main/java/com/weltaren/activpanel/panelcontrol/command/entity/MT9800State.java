/*
 * Nine MT9800State values covering upgrade start, result, enable and exit, bin parsing, upgrade
 * flag and version read errors, and a same-version case; each has toJson.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum MT9800State {
    START_UPGRADE,
    UPGRADE_OK,
    UPGRADE_ERROR,
    UPGRADE_ENABLE,
    UPGRADE_EXIT,
    BIN_PARSING_ERROR,
    UPGRADE_FLAG_ERROR,
    GET_VERSION_ERROR,
    GET_VERSION_SAME;

    public String toJson() {
        return "";
    }

    public static MT9800State fromJson(final String json) throws JSONException {
        return null;
    }
}
