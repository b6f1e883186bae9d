/*
 * Gives the current screen width in pixels to the workspace code.
 */
package com.evnenor.gui.activities

import android.util.TypedValue
import com.evnenor.core.activities.MainActivity
import com.evnenor.workspaces.IWindowSizeProvider

internal class WindowSizeProvider(
    private val activity: MainActivity,
) :
    IWindowSizeProvider {
    override fun getWindowSize(): Int {
        // The width in dp is converted using the display density. For example, 411 dp at density
        // 2.0 gives 822. toInt truncates any fraction.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            activity.resources.configuration.screenWidthDp.toFloat(),
            activity.resources.displayMetrics,
        ).toInt()
    }
}
