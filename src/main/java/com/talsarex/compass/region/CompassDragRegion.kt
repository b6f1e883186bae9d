/*
 * Gives the compass's pen connection piece its touch outline, built where the pen attaches, one
 * arm length below the node point.
 */
package com.talsarex.compass.region

import android.graphics.Path
import android.graphics.PointF

import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.compass.view.CompassView

/**
 * 圆规拖动区域
 */
class CompassDragRegion(val compassView: CompassView) : ViewPathTouchRegion(compassView) {

    override fun buildPath(): Path {
        val cx = compassView.nodePoint.x
        val cy = compassView.nodePoint.y +  compassView.armLength

        val path = compassView.createPenConnectPath(PointF(cx, cy))

        // Moves the outline into the pen's current pose.
        path.transform(compassView.penMatrix)

        return path
    }
}
