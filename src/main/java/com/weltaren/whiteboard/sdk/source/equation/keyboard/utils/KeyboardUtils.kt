/*
 * Builds DisplayMetrics for the activity's window, using the current window bounds on API 30 and
 * newer and the default display's metrics on older versions.
 */
package com.weltaren.whiteboard.sdk.source.equation.keyboard.utils

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics

object KeyboardUtils {
    @Suppress("DEPRECATION")
    fun getWindowMetrics(activity: Activity, resources: Resources): DisplayMetrics {
        val displayMetrics = DisplayMetrics()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val rect = activity.windowManager.currentWindowMetrics.bounds
            displayMetrics.widthPixels = rect.width()
            displayMetrics.heightPixels = rect.height()
            // Only width, height and density are filled on this path; the other DisplayMetrics
            // fields keep the values of a fresh instance.
            displayMetrics.density = resources.displayMetrics.density
        } else {
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }

        return displayMetrics
    }
}
