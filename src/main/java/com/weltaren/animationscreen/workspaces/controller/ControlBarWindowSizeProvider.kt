/*
 * Gives the workspace layout a screen width in pixels, taken from the activity's current
 * configuration.
 */
package com.weltaren.animationscreen.workspaces.controller

import android.util.TypedValue

import androidx.fragment.app.FragmentActivity

import com.evnenor.workspaces.IWindowSizeProvider

// Reports the current screen width, converted from dp to pixels.
class ControlBarWindowSizeProvider(private val activity: FragmentActivity) : IWindowSizeProvider {
    override fun getWindowSize(): Int {
        // Example: screenWidthDp 411 at density 2.625 gives 1078.875, which toInt truncates to
        // 1078.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            activity.resources.configuration.screenWidthDp.toFloat(),
            activity.resources.displayMetrics
        ).toInt()
    }
}
