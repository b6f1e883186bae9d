/*
 * Stand-in for the maker's telemetry library (com.weltaren.telemetry: Telemetry and its
 * androidx.startup initializer), outside analytics code that no registry serves. A plain
 * stand-in that lets the program run: each event is written to the log and sent nowhere.
 */
package com.weltaren.telemetry;

import android.util.Log;

import org.json.JSONObject;

public final class Telemetry {

    private static final String TAG = "Telemetry";

    private Telemetry() {
    }

    /** Logs the event name and its parameters (none when params is null). */
    public static void send(String event, JSONObject params) {
        Log.i(TAG, params == null ? event : event + " " + params);
    }
}
