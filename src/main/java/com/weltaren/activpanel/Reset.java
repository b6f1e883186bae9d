package com.weltaren.activpanel;

/**
 * Provides access to panel reset operations.
 *
 */
public final class Reset {

    /**
     * Both reset methods return immediately without effect.
     */
    private static final String TAG = "Reset";

    /**
     * Sets the device back to factory.
     */
    public static void factoryReset() {
    }

    /**
     * Reset All APK and All Data
     */
    public static void resetAppsAndData() {
    }
}
