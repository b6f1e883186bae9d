/*
 * Six firmware upgrade states, from START_UPGRADE through completion and retry outcomes; each has
 * toJson, and static fromJson declares JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum FirmwareState {
    START_UPGRADE,

    UPGRADE_COMPLETED_OK,

    UPGRADE_COMPLETED_ERROR,

    UPDATE_ENABLE,

    RETRY_FAIL,

    RETRY_FINISH;

    public String toJson() {
        return "";
    }

    public static FirmwareState fromJson(final String json) throws JSONException {
        return null;
    }
}
