/*
 * Three firmware file failures: parsing, integrity check and interrupted transfer; each has
 * toJson, and static fromJson declares JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum FirmwareError {
    FILE_PARSING_ERROR,
    FILE_INTEGRITY_CHECK_ERROR,
    FILE_TRANSFER_INTERRUPTED;

    public String toJson() {
        return "";
    }

    public static FirmwareError fromJson(final String json) throws JSONException {
        return null;
    }
}
