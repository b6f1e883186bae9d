/*
 * Five PanelState values: type lookup failed or succeeded, online flag, panel name and one-bin
 * version; each has toJson, and fromJson declares JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum PanelState {
    GET_TYPE_ERROR,

    GET_TYPE_TRUE,

    GET_ONLINE_FLAG,

    GET_PANEL_NAME,

    GET_ONE_BIN_VERSION;

    public String toJson() {
        return "";
    }

    public static PanelState fromJson(final String json) throws JSONException {
        return null;
    }
}
