package com.weltaren.activpanel;

/**
 * Provides access to device info.
 *
 */
public final class Info {

    private static final String TAG = "Info";

    /**
     * Marker string for unknown values. None of the getters below return it.
     */
    public static final String UNKNOWN = "unknown";

    /**
     * The name of the android version.
     *
     * @return Value of the currently set android version name.
     */
    public static String androidVersion() { return ""; }

    /**
     * The class of panel.
     *
     * @return Return the class of panel.
     */
    public static PanelClass thisPanelClass() {
        // NoSuchSoundMode prints this name, so its messages end with "UNKNOWN".
        return PanelClass.UNKNOWN;
    }

    /**
     * Return android application version "x.x.x"
     *
     * @return Return version as a string "x.x.x".
     */
    public static String productVersion() {
        // Empty rather than "x.x.x", so splitting on '.' gives a single empty part.
        return "";
    }

    /**
     * The serialNumber on this panel.
     *
     * @return Value of the currently set serialNumber name.
     */
    public static String serialNumber() {
        return "";
    }

    /**
     * Get a description of the panel.
     *
     * @return String A string describing a Panels physical attributes.
     */
    public static String description() {
        return "";
    }

    /**
     * The modelNumber on this panel
     *
     * @return Value of the currently set model number.
     */
    public static String modelNumber() {
        return "";
    }

    /**
     * Get host panel class.
     *
     * @return String Return the class of the host panel to which the current panel is embedded
     */
    public static String hostPanel() {
        return "";
    }

    /**
     * The CPU temperature
     *
     * @return temperature (in Celcius) .
     */
    public static int temperature() {
        // The temperature reads as 0 °C.
        return 0;
    }

    /**
     * The CPU used percentage real-time value
     *
     * @return cpuUsage used percentage real-time (0-100).
     */
    public static int getCpuUsage() { return 0; }
}
