package com.weltaren.whiteboard.sdk.source.utility

import android.os.Build

/**
 * Utility object for device related checks
 */
object DeviceUtility {
    /**
     * @return true if the device is running HarmonyOs
     */
    fun isHarmonyOs(): Boolean {
        val ohosManufacturer = "huawei"
        val deviceManufacturer = Build.MANUFACTURER

        // The manufacturer check runs first so the class lookup is only tried on matching devices.
        if (deviceManufacturer.equals(ohosManufacturer, ignoreCase = true)) {
            try {
                // Any Throwable from loading this class, including linkage errors, falls through
                // to false.
                Class.forName("ohos.app.Context")
                return true
            } catch (error: Throwable) {
            }
        }

        return false
    }
}
