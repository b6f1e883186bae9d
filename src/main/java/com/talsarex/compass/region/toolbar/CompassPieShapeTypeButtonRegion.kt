/*
 * Hit area of the pie shape button, exactly the rectangle the compass view reports for it.
 */
package com.talsarex.compass.region.toolbar

import android.graphics.Path
import android.graphics.RectF

import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.compass.view.CompassView

/**
 * 扇形按钮区域
 */
class CompassPieShapeTypeButtonRegion(val compassView: CompassView) : ViewPathTouchRegion(compassView) {
    override fun buildPath(): Path {
        val path = Path()

        // The integer Rect is converted to a RectF, which Path.addRect requires.
        path.addRect(RectF(compassView.getPieShapeBtnRect()), Path.Direction.CW)

        path.close()

        return path
    }
}
