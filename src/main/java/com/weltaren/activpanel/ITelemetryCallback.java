package com.weltaren.activpanel;

/**
 * Interface to define the details of the callback for telemetry.
 *
 */
public interface ITelemetryCallback {

    /**
     * Notify of telemetry data.
     *
     * @param telemetryEvent Telemetry information.
     */
    void eventTriggered(TelemetryEvent telemetryEvent);
}
