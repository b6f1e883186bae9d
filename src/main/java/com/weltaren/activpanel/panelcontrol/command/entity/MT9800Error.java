/*
 * Seven MT9800Error values: upgrade, file parsing, timeout, version read, a connection timeout for
 * each of ports 1 and 2, and failed start; each has toJson.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum MT9800Error {
    UPGRADE_ERROR,
    PARSING_FILE_ERROR,
    UPGRADE_TIMEOUT,
    GET_VERSION_ERROR,
    PORT_1_CONNECTION_TIMEOUT,
    PORT_2_CONNECTION_TIMEOUT,
    UPGRADE_START_FAILED;

    public String toJson() {
        return "";
    }

    public static MT9800Error fromJson(final String json) throws JSONException {
        return null;
    }
}
