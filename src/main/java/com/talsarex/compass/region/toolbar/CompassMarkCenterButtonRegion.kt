/*
 * Hit area of the mark center button, taken as the plain rectangle the compass view gives for it.
 */
package com.talsarex.compass.region.toolbar

import android.graphics.Path
import android.graphics.RectF

import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.compass.view.CompassView

/**
 * 高亮模式按钮事件区域
 */
class CompassMarkCenterButtonRegion(val compassView: CompassView) : ViewPathTouchRegion(compassView) {
    override fun buildPath(): Path {
        val path = Path()

        // The Rect is copied into a RectF because Path.addRect works in float bounds.
        path.addRect(RectF(compassView.getMarkCenterBtnRect()), Path.Direction.CW)

        path.close()

        return path
    }
}
