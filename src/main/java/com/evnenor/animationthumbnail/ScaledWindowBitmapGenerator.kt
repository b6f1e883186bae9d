package com.evnenor.animationthumbnail

import android.graphics.Point
import android.view.Window

/**
 * Window bitmap generator whose size keeps the window's aspect ratio with the longer side equal to [maxSize].
 */
internal class ScaledWindowBitmapGenerator(
    private val window: Window,
) : WindowBitmapGenerator(window) {

    private val maxSize: Int = 1024

    override fun getWindowSize(): Point {
        val width: Int
        val height: Int

        // For a 1920x1080 window, aspect is about 1.78, so the result is 1024x576.
        val aspect = window.decorView.width.toFloat() / window.decorView.height

        // A square window takes this branch: height 1024, width 1024.
        if (window.decorView.width > window.decorView.height) {
            width = maxSize
            height = (width / aspect).toInt()
        } else {
            height = maxSize
            width = (height * aspect).toInt()
        }

        return Point(width, height)
    }
}
