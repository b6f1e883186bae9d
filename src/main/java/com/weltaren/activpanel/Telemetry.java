package com.weltaren.activpanel;

/**
 * Provides access to panel telemetry.
 *
 */
public final class Telemetry {

    private static final String TAG = "Telemetry";

    /**
     * Start telemetry event reporting.
     *
     * @param callback Provide to receive events.
     * @return A thread safe id returned to allow unregistering.
     */
    public static int startTelemetry(final ITelemetryCallback callback) {
        // Returns id 0; passing it to stopTelemetry has no effect.
        return 0;
    }

    /**
     * Stop telemetry event reporting.
     */
    public static void stopTelemetry(final int id) {
    }
}
