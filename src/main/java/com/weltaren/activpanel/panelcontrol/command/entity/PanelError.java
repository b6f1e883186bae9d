/*
 * A single PanelError value, GET_PANEL_NAME_FAILED, with toJson and a static fromJson declaring
 * JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum PanelError {
    GET_PANEL_NAME_FAILED;

    public String toJson() {
        return "";
    }

    public static PanelError fromJson(final String json) throws JSONException {
        return null;
    }
}
