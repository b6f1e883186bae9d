package com.evnenor.animationthumbnail

import android.graphics.Point
import android.view.Window

/**
 * Bitmap generator which retrieves the bitmap of a specific [window].
 */
open class WindowBitmapGenerator(private val window: Window) : ISlideBitmapGenerator {

    /**
     * Size of the window's decor view in pixels; both values are 0 before the view has been laid
     * out.
     */
    protected open fun getWindowSize(): Point {
        val currentWindow = window.decorView

        return Point(currentWindow.width, currentWindow.height)
    }
}
