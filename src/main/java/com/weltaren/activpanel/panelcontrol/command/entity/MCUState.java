/*
 * Twelve MCUState values: upgrade start, success, error and exit, same or differing version, bin
 * parsing result, flash erase and write, and flash verification result; each has toJson.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum MCUState {
    START_UPGRADE,
    UPGRADE_OK,
    UPGRADE_ERROR,
    UPGRADE_EXIT,
    VERSION_SAME,
    VERSION_DIFF,
    BIN_PARSING_TRUE,
    BIN_PARSING_ERROR,
    FLASH_ERASE,
    FLASH_WRITE,
    FLASH_VERIFICATION_TRUE,
    FLASH_VERIFICATION_FALSE;

    public String toJson() {
        return "";
    }

    public static MCUState fromJson(final String json) throws JSONException {
        return null;
    }
}
