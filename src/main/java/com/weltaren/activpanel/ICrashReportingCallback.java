package com.weltaren.activpanel;

/**
 * Interface to define the crash reporting callback.
 *
 */
public interface ICrashReportingCallback {

    /**
     * Notify that the panel has crashed.
     *
     * @param crash details of what caused the crash.
     */
    void eventTriggered(CrashReport crash);
}
