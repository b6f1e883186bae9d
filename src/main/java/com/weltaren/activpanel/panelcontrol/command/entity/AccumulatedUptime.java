package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

/**
 * Accumulated running time of the ActivPanel, split into year, month, day, hour, minute and second
 * fields, all starting at 0.
 */
public final class AccumulatedUptime {
    /**
     * The accumulated number of hours the
     * ActivPanel has been running.
     */
    public int HH = 0;

    /**
     * The accumulated number of minutes the
     * ActivPanel has been running.
     */
    public int MM = 0;

    /**
     * The accumulated number of days the
     * ActivPanel has been running.
     */
    public int dd = 0;

    /**
     * The accumulated number of months the
     * ActivPanel has been running.
     */
    public int mm = 0;

    /**
     * The accumulated number of seconds the
     * ActivPanel has been running.
     */
    public int ss = 0;

    /**
     * The accumulated number of year the
     * ActivPanel has been running.
     */
    public int yy = 0;

    /**
     * The parameter order is hh, mm, dd, ss, yy, MM, which differs from the field order. Callers
     * must match it by name, not position. As written, the body assigns nothing, so every field
     * stays 0.
     */
    public AccumulatedUptime(int hh, int mm, int dd, int ss, int yy, int MM) {
    }

    /**
     * As written, this returns an empty string whatever the field values are.
     */
    public String toJson() {
        return "";
    }

    /**
     * As written, this returns null for any input, so callers must check for null.
     */
    public static AccumulatedUptime fromJson(final String json) throws JSONException {
        return null;
    }

    /**
     * As written, this returns an empty string.
     */
    @Override
    public String toString() {
        return "";
    }
}
