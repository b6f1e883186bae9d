/*
 * Two Ethernet addressing choices, DHCP or STATIC, with toJson and a static fromJson declaring
 * JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum EthernetConfig {
    DHCP,
    STATIC;

    public String toJson() {
        return "";
    }

    public static EthernetConfig fromJson(final String json) throws JSONException {
        return null;
    }
}
