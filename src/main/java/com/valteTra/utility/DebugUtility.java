/*
 * Debug switches that are off, since isEnabled returns false and logIf does nothing.
 */
package com.valteTra.utility;

public class DebugUtility {
    public static boolean isEnabled() {
        return false;
    }

    public static void logIf(boolean condition, String message) {
    }
}
