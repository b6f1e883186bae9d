/*
 * Three bezel error kinds, with an instance toJson and a static fromJson declared to throw
 * JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum BezelError {
    UPGRADE_ERROR,
    GET_VERSION_ERROR,
    FLASH_ERASE_FAILED;

    public String toJson() {
        return "";
    }

    public static BezelError fromJson(final String json) throws JSONException {
        return null;
    }
}
