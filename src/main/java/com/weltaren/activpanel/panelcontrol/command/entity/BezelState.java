/*
 * Eight bezel states covering upgrade progress, version checks and flash erasure, each with
 * toJson; static fromJson is declared to throw JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum BezelState {
    START_UPGRADE,
    UPGRADE_OK,
    UPGRADE_ERROR,
    UPGRADE_ENABLE,
    UPGRADE_EXIT,
    VERSION_GET_ERROR,
    VERSION_DIFF,
    FLASH_ERASE_FAILED;

    public String toJson() {
        return "";
    }

    public static BezelState fromJson(final String json) throws JSONException {
        return null;
    }
}
