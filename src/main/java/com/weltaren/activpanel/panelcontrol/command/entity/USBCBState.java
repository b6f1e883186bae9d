/*
 * Eight USBCBState values, the same names in the same order as USBCFState, ending with
 * UPGRADE_FORCED; each has toJson, and fromJson declares JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum USBCBState {
    START_UPGRADE,
    UPGRADE_OK,
    UPGRADE_ERROR,
    UPGRADE_ENABLE,
    UPGRADE_EXIT,
    BIN_PARSING_ERROR,
    UPGRADE_FLAG_ERROR,
    UPGRADE_FORCED;

    public String toJson() {
        return "";
    }

    public static USBCBState fromJson(final String json) throws JSONException {
        return null;
    }
}
