/*
 * Hit area of the pen colour button, the single rectangle the compass view supplies for it.
 */
package com.talsarex.compass.region.toolbar

import android.graphics.Path
import android.graphics.RectF

import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.compass.view.CompassView

/**
 * 画笔颜色按钮选区
 */
class CompassPenColorButtonRegion(val compassView: CompassView) : ViewPathTouchRegion(compassView) {

    override fun buildPath(): Path {
        val path = Path()

        // Path.addRect needs float bounds, so the integer Rect becomes a RectF first.
        path.addRect(RectF(compassView.getPenColorBtnRect()), Path.Direction.CW)

        path.close()

        return path
    }
}
