/*
 * Three MCUError values for upgrade, bin parsing and flash verification failures; toJson plus a
 * static fromJson declaring JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum MCUError {
    UPGRADE_ERROR,
    BIN_PARSING_ERROR,
    FLASH_VERIFICATION_FALSE;

    public String toJson() {
        return "";
    }

    public static MCUError fromJson(final String json) throws JSONException {
        return null;
    }
}
