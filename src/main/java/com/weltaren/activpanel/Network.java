package com.weltaren.activpanel;

/**
 * Provides access to network options.
 *
 */
public final class Network {

    /**
     * Both status getters return false whatever the matching setter was given, so IPv6 and WOL
     * read as disabled.
     */
    private static final String TAG = "Network";

    /**
     * Set the current state of the IPv6.
     *
     * @param state enable(true) or disable(false).
     */
    public static void setIpv6Status(boolean state) {
    }

    /**
     * Get the current state of the IPv6.
     *
     * @return Returns the current state.
     */
    public static boolean getIpv6Status() {return false; }

    /**
     * Set the current state of the WOL.
     *
     * @param state enable(true) or disable(false).
     */
    public static void setWOLStatus(boolean state) {
    }

    /**
     * Get the current state of the WOL.
     *
     * @return Returns the current state.
     */
    public static boolean getWOLStatus() {return false; }
}
