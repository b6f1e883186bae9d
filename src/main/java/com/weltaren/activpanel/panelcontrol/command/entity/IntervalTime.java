/*
 * Seven intervals in ascending order from three minutes to twelve hours, then NEVER; each has
 * toJson, and static fromJson declares JSONException.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum IntervalTime {
    MINUTE_3,
    MINUTE_10,
    MINUTE_30,
    HOUR_1,
    HOUR_4,
    HOUR_8,
    HOUR_12,
    NEVER;

    public String toJson() {
        return "";
    }

    public static IntervalTime fromJson(final String json) throws JSONException {
        return null;
    }

}
