/*
 * Fifteen input sources: unnumbered HDMI and USBC plus ports 1 to 4 of each, then AV, VGA, DP, OPS
 * and HOME; each has toJson.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum InputSource {

    HDMI,
    HDMI_1,
    HDMI_2,
    HDMI_3,
    HDMI_4,
    USBC,
    USBC_1,
    USBC_2,
    USBC_3,
    USBC_4,
    AV,
    VGA,
    DP,
    OPS,
    HOME;

    public String toJson() {
        return "";
    }

    public static InputSource fromJson(final String json) throws JSONException {
        return null;
    }
}
