/*
 * Does nothing for a null window or off ChromeOS. On ChromeOS it sizes the window to one pixel
 * less than the display width at full height. It then watches a resize view, falling back to the
 * home screen layout, and widens the window to full width on a layout change.
 */
package com.evnenor.utility

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.evnenor.R

object WindowUtility {

    @JvmStatic
    fun setFullWidthLayout(window: Window?) {
        if (window == null) {
            return
        }

        if (DeviceUtility.isChromeOs()) {
            val displayMetrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getMetrics(displayMetrics)

            val width = displayMetrics.widthPixels - 1

            window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)

            val resizeEventView: View? = ActivityInterfaceProvider.getInstance().findViewById(R.id.resize_event_view)
                ?: ActivityInterfaceProvider.getInstance().findViewById(R.id.home_screen_layout)
            resizeEventView?.addOnLayoutChangeListener { v, left, _, right, _, _, _, _, _ ->
                if (width != right - left) {
                    // This fires when the watched view's width differs from the reduced width. It
                    // uses the display width read once at setup.
                    window.setLayout(displayMetrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
        }
    }
}
