/*
 * Seven MicArrayError values, TIMEOUT first and UPDATE_ERROR last, with init, OTA file, device,
 * UART and HID errors between; each has toJson.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum MicArrayError {
    TIMEOUT,
    INIT_ERROR,
    OTA_FILE_ERROR,
    DEVICE_ERROR,
    UART_ERROR,
    HID_ERROR,
    UPDATE_ERROR;

    public String toJson() {
        return "";
    }

    public static MicArrayError fromJson(final String json) throws JSONException {
        return null;
    }
}
