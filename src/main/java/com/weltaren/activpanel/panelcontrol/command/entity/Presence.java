/*
 * Two presence values, NotPresent with ordinal 0 and then Present, with toJson and a static
 * fromJson declaring JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum Presence {
    NotPresent,
    Present;

    public String toJson() {
        return "";
    }

    public static Presence fromJson(final String json) throws JSONException {
        return null;
    }
}
