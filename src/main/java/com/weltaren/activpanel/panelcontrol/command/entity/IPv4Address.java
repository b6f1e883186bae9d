/*
 * Holds an IPv4 address as four final int segments in a final class, so an instance cannot change
 * after construction; toJson, toString and a static fromJson declared to throw JSONException sit
 * alongside.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public final class IPv4Address {
    public final int segment1;
    public final int segment2;
    public final int segment3;
    public final int segment4;

    public IPv4Address(final int first, final int second, final int third, final int fourth) {
        segment1 = 0;
        segment2 = 0;
        segment3 = 0;
        segment4 = 0;
    }

    public String toJson() {
        return "";
    }

    public static IPv4Address fromJson(final String json) throws JSONException {
        return null;
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * Static factory that takes the address as a single string instead of four ints.
     */
    public static IPv4Address stringToIPv4Address(final String ipAddress) {
        return null;
    }
}
