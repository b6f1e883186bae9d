package com.weltaren.activpanel;

/**
 * Provides access to panel power information and operations.
 *
 */
public final class Power {

    private static final String TAG = "Power";

    /**
     * Sets power state.
     *
     * @param state power state.
     */
    public static void setPowerState(PowerState state) {
    }

    /**
     * Return reason device was woken from standby.
     *
     * @return Reason panel woke up.
     */
    public static WakeupReason getWakeupReason() {
        // UNKNOWN rather than null, unlike getWakeupSubReason.
        return WakeupReason.UNKNOWN;
    }

    /**
     * Return sub reason device was woken from standby.
     *
     * @return Sub reason panel woke up.
     */
    public static WakeupSubReason getWakeupSubReason() {
        // Null rather than an enum constant, so null-check before use.
        return null;
    }

    /**
     * Gets the current state of the Wake On Speech.
     *
     * @return Returns true if enabled.
     */
    public static boolean getWOSStatus() {
        // Wake On Speech reads as disabled regardless of setWOSStatus.
        return false;
    }

    /**
     * Sets the current state of the Wake On Speech.
     *
     * @param state sets the wake on speech state true or false.
     * @return Returns true if set.
     */
    public static boolean setWOSStatus(final boolean state) {
        // Reports not set, for both true and false.
        return false;
    }

    /**
     * Gets the current powerstate of the panel.
     *
     * @return Returns the current panel power state.
     */
    public static PowerState getPowerState() {
        // Always ON, so standby or off is never observed through this getter.
        return PowerState.ON;
    }

    /**
     * Reboot the panel if the screen is free of 'doc matter'.
     *
     * @param secondsFromNow Seconds from request to schedule the reboot.
     * @return Returns true if the panel will reboot.
     */
    public static boolean reboot(final int secondsFromNow) {
        // False means no reboot is scheduled, for any delay, including 0 or negative.
        return false;
    }

    /**
     * Get the standby time set
     *
     * @return Returns the standby time in minutes.
     */
    public static int standbyTime() {
        // 0 minutes, outside the 10..240 range setStandbyTime documents.
        return 0;
    }

    /**
     * Get the shutdown time set
     *
     * @return Returns the shutdown time in minutes.
     */
    public static int shutdownTime() {
        // 0 minutes, below the 60..600 range setShutdownTime documents.
        return 0;
    }

    /**
     * Get the shutoff temperature set
     *
     * @return Returns the shutoff temperature in Celsius.
     */
    public static int shutoffTemperature() {
        // 0 °C, below the 60..95 range setShutoffTemperature documents.
        return 0;
    }

    /**
     * Sets the key inactivity time to enter standby state.
     *
     * @param minutes 10..240 minutes.
     */
    public static void setStandbyTime(int minutes) {
    }

    /**
     * Sets the key inactivity time to shutdown the APK device (not operation systems)
     *
     * @param minutes 60..600 minutes.
     */
    public static void setShutdownTime(int minutes) {
    }

    /**
     * Sets the temperature to shutdown the APK device (not operation systems)
     *
     * @param temperature 60..95 in celsius
     * @return Returns true if operation was completed.
     */
    public static boolean setShutoffTemperature(int temperature) {
        // Reports not completed for any value, in range or not.
        return false;
    }
}
