package v3

import android.graphics.Point
import android.os.Build
import android.view.WindowManager

/**
 * The screen size as each platform API reports it, for the debug screen report. Each takes the
 * window manager of the application or of an activity, which differ in multi-window mode.
 */
object ScreenSizes {

    /**
     * The largest bounds a window may take; before API 30 the real display size.
     */
    @JvmStatic
    fun fromMaximumWindowMetrics(windowManager: WindowManager?): Point {
        val manager = checkNotNull(windowManager)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = manager.maximumWindowMetrics.bounds
            return Point(bounds.width(), bounds.height())
        }
        return fromRealSize(manager)
    }

    /**
     * The bounds of the current window; before API 30 the display size that applications get.
     */
    @JvmStatic
    fun fromCurrentWindowMetrics(windowManager: WindowManager?): Point {
        val manager = checkNotNull(windowManager)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = manager.currentWindowMetrics.bounds
            return Point(bounds.width(), bounds.height())
        }
        val size = Point()
        @Suppress("DEPRECATION")
        manager.defaultDisplay.getSize(size)
        return size
    }

    /**
     * The physical size of the display's current mode.
     */
    @JvmStatic
    fun fromDisplayMode(windowManager: WindowManager?): Point {
        @Suppress("DEPRECATION")
        val mode = checkNotNull(windowManager).defaultDisplay.mode
        return Point(mode.physicalWidth, mode.physicalHeight)
    }

    /**
     * The real size of the display, system decorations included.
     */
    @JvmStatic
    fun fromRealSize(windowManager: WindowManager?): Point {
        val size = Point()
        @Suppress("DEPRECATION")
        checkNotNull(windowManager).defaultDisplay.getRealSize(size)
        return size
    }
}
