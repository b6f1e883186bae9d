package com.weltaren.activpanel;

/**
 * Provides OPS access methods.
 *
 */
public final class OPS {

    /**
     * isInstalled and isPowered always return false, and setPower changes neither.
     */
    private static final String TAG = "OPS";

    /**
     * Test if there is an OPS installed.
     *
     * @return Return true if there is an OPS installed, otherwise false..
     */
    public static boolean isInstalled() { return false; }

    /**
     * Power on or off the OPS.
     *
     * @param state Will take hold of power node.
     */
    public static void setPower(final boolean state) {
    }

    /**
     * Test if the OPS has power.
     *
     * @return Return true if power on, otherwise false.
     */
    public static boolean isPowered() { return false; }
}
