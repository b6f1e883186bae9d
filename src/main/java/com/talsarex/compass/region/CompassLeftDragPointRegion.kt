/*
 * Builds the touch outline of the left arm's drag icon, enlarged beyond its drawn size.
 */
package com.talsarex.compass.region

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF

import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.compass.view.CompassView

/**
 * 拖拽圆规两条腿连线区域
 */
class CompassLeftDragPointRegion(val compassView: CompassView) : ViewPathTouchRegion(compassView) {

    override fun buildPath(): Path {
        val path = compassView.createLeftDragIconPath()

        val matrix = RectF()
        path.computeBounds(matrix, true)
        val cx = matrix.centerX()
        val cy = matrix.centerY()

        val m = Matrix(compassView.leftArmMatrix)

        // Pre-scaling about the icon's own centre, before the left arm matrix, turns a 10 by 10
        // icon into a 30 by 30 target centred on it.
        m.preScale(3F, 3F, cx, cy)
        path.transform(m)

        return path
    }
}
