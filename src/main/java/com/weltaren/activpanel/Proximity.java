package com.weltaren.activpanel;

/**
 * Provides interaction with the proximity sensor of the panels
 *
 */
public final class Proximity {

    private static final String TAG = "Proximity";

    /**
     * Activate timeout timer screen idle evaluation based on inverse of proximity data.
     *
     * @param state  true / false.
     */
    public static void setProximitySensorForTimer(final boolean state) {
    }

    /**
     * Get the current state of the sensor timer.
     *
     * @return Returns true if active.

     */
    public static boolean getProximitySensorForTimer() {
        // The timer reads inactive regardless of setProximitySensorForTimer.
        return false;
    }

    /**
     * Screen wake up on proximity detect and remain on while in range.
     * This feature is disabled if the 'mouse' and 'eColor' applications are launched.
     *
     * @param state true / false.
     */
    public static void setWakeOnProximity(final boolean state) {
    }

    /**
     * Get the current state proximity sensor wake.
     *
     * @return Returns true if active.
     */
    public static boolean getWakeOnProximity() {
        // Wake on proximity reads inactive regardless of the setter.
        return false;
    }

    /**
     * Enable proximity sensor data reporting.
     *
     * @param state true / false.
     */
    public static void setProximityReporting(final boolean state) {
    }

    /**
     * Get the current state of the sensor reporting.
     *
     * @return Returns true if active.
     */
    public static boolean getProximityReporting() {
        // Reporting reads inactive regardless of setProximityReporting.
        return false;
    }

    /**
     * Activate illumination of the screen edge on proximity detect.
     *
     * @param state true / false.
     */
    public static void setProximityIlluminateScreen(final boolean state) {
    }

    /**
     * Get the current state of the sensor light up.
     *
     * @return Returns true if active.
     */
    public static boolean getProximityIlluminateScreen() {
        // Screen illumination reads inactive regardless of the setter.
        return false;
    }

    /**
     * Set PIR sensor sleep timer delay. No messages for this long.
     *
     * @param minutes 0 to disable.
     * @return returns true on success.
     */
    public static boolean setPirDelayMinutes(int minutes) {
        // 0 is documented as disable. Every value, 0 included, reports failure here.
        return false;
    }

    /**
     * Get PIR sensor message delay time.
     *
     * @return minutes.
     */
    public static int getPirDelayMinutes() {
        // 0 minutes, which by the setPirDelayMinutes rule means the delay is disabled.
        return 0;
    }

    /**
     * Get PIR sensor message delay time enable / disable state.
     *
     * @return boolean. true means timer is enabled.
     */
    public static boolean getPirDelayTimeEnable() {
        // Reads disabled, which matches the 0 minutes from getPirDelayMinutes.
        return false;
    }

    /**
     * Set PIR sensor message delay time enable / disable.
     *
     * @param enable true to enable / false to disable.
     * @return returns true on success.
     */
    public static boolean setPirDelayTimeEnable(final boolean enable) {
        // Failure is reported for both enable and disable.
        return false;
    }
}
