package com.weltaren.activpanel;

/**
 * Provides access to panel crash reporting.
 *
 */
public final class CrashReporting {

    private static final String TAG = "CrashReporting";

    /**
     * Begin crash monitoring.
     *
     * @param callback  Callback interface. If null, crash reports are ignored, and any previous set callback is removed.
     * @return Returns thread safe id generated if callback registered, otherwise 0.
     */
    public static int startCrashReporting(final ICrashReportingCallback callback) {
        // Returns 0, the documented value for no registration, whatever callback is passed.
        return 0;
    }

    /**
     * Stop crash monitoring.
     *
     * @param id Thread safe return id from original start call.
     */
    public static void stopCrashReporting(final int id) {
    }
}
