/*
 * Eight VerificationState values for a one-bin file: transfer and identify, file not found,
 * parsing and integrity check results, and interrupted transfer; each has toJson.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum VerificationState {
    TRANSFER_ONE_BIN,

    IDENTIFY_ONE_BIN,

    FILE_NOT_FOUND,

    PARSING_TRUE,

    PARSING_ERROR,

    INTEGRITY_CHECK_TRUE,

    INTEGRITY_CHECK_ERROR,

    TRANSFER_INTERRUPTED;

    public String toJson() {
        return "";
    }

    public static VerificationState fromJson(final String json) throws JSONException {
        return null;
    }
}
