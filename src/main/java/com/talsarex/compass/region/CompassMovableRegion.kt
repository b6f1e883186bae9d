/*
 * Builds the area that moves the whole compass: a strip beside the left arm, the left arm itself
 * and the centre head, joined into one outline.
 */
package com.talsarex.compass.region

import android.graphics.Matrix
import android.graphics.Path

import com.talsarex.R
import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.compass.view.CompassView

/**
 * 圆规可移动区域
 */
class CompassMovableRegion(val compassView: CompassView) : ViewPathTouchRegion(compassView) {

    override fun buildPath(): Path {
        val compassArmWidth = R.dimen.compassArmWidth
        val cw = compassView.getDimension(compassArmWidth)

        val leftTipHeight = R.dimen.compassLeftTipHeight
        // The strip's height stops short of the left tip by compassLeftTipHeight.
        val ch = compassView.armLength - compassView.getDimension(leftTipHeight)

        val cx = compassView.nodePoint.x
        val cy = compassView.nodePoint.y

        val path = Path()
        path.moveTo(cx - cw, cy)
        path.lineTo(cx, cy)
        path.lineTo(cx, cy + ch)
        path.lineTo(cx- cw, cy + ch)
        path.close()
        val m = Matrix(compassView.leftArmMatrix)
        // Widening 1.8 times about the node keeps the strip's right edge on the node and pushes
        // its left edge out, so with cw = 10 it spans 18 units.
        m.preScale(1.8F, 1F, compassView.nodePoint.x, compassView.nodePoint.y)
        path.transform(m)

        val leftArmPath = compassView.createLeftArmPath()
        leftArmPath.transform(compassView.leftArmMatrix)

        // 并集
        path.op(leftArmPath, Path.Op.UNION)
        // 并集
        path.op(compassView.createCenterHeadPath(), Path.Op.UNION)

        return path
    }
}
