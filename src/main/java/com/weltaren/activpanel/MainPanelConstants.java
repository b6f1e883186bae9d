/*
 * Event texts that a main panel reports, kept as string constants for listeners to compare
 * against.
 */
package com.weltaren.activpanel;

public class MainPanelConstants {

     /*Events*/
    public static final String OPS_CONNECTED = " OPS  connected";
    public static final String USB_C_CONNECTED = "USB-C connected";

    public static final String HDMI1_CONNECTED = "HDMI1 connected";

    public static final String HDMI2_CONNECTED = "HDMI2 connected";

    public static final String HDMI3_CONNECTED = "HDMI3 connected";

     /*Change source to */
    public static final String CHANGED_TO_OPS = "Change source to OPS ";

    public static final String CHANGED_TO_USB_C = "Change source to USB-C";

    /**
     * Ends in a space, as CHANGED_TO_OPS does, so an exact equals against an event text needs that
     * trailing space; trimming either side breaks the match.
     */
    public static final String CHANGED_TO_VGA = "Change source to VGA ";

    public static final String CHANGED_TO_HDMI1 = "Change source to HDMI1";

    public static final String CHANGED_TO_HDMI2 = "Change source to HDMI2";

    public static final String CHANGED_TO_HDMI3 = "Change source to HDMI3";

    /**
     * Private, so the class only holds static constants and is never instantiated.
     */
    private MainPanelConstants() {

    }
}
