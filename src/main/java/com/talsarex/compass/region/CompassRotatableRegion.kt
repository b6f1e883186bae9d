/*
 * Builds the area that rotates the pen: the pen arm widened, plus the holder and tip pieces, minus
 * the centre head and the pen connection piece.
 */
package com.talsarex.compass.region

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF

import com.talsarex.R
import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.compass.view.CompassView

/**
 * 圆规可旋转区域（包括笔杆、捏手、笔头点、笔头）
 */
class CompassRotatableRegion(val compassView: CompassView) : ViewPathTouchRegion(compassView) {

    override fun buildPath(): Path {
        val compassArmWidth = R.dimen.compassArmWidth
        compassView.getDimension(compassArmWidth)

        val angle = compassView.penAngle

        // 获取笔杆轮廓
        val path = compassView.createPenArmPath(angle)
        val arcMatrix = compassView.rightArmMatrix
        val m2 = Matrix(arcMatrix)
        // Widens the pen arm 1.8 times sideways about the node.
        m2.preScale(1.8F, 1F, compassView.nodePoint.x, compassView.nodePoint.y)
        path.transform(m2)

        // 绘制笔杆、捏手、笔头点、笔头
        val p1 = PointF(compassView.nodePoint.x, compassView.nodePoint.y + compassView.armLength)

        val centerHeadPath = compassView.createCenterHeadPath()
        // The centre head belongs to the movable area, which unions it in, so a touch there moves
        // the compass rather than rotating the pen.
        path.op(centerHeadPath, Path.Op.DIFFERENCE)
        // 笔头外边界点位于左边区域
        path.op(buildHandlePath(p1, true), Path.Op.DIFFERENCE)
        // 笔头外边界点位于右边区域
        path.op(buildHandlePath(p1, false), Path.Op.UNION)

        return path
    }

    fun buildHandlePath(p1: PointF, isPointLeft: Boolean): Path {
        val path = Path()

        path.addPath(compassView.createPenHolderPath(p1))
        path.addPath(compassView.createPenTipConnectPath(p1))
        path.addPath(compassView.createPenTipPath(p1))

        val r2 = compassView.createPenConnectPath(p1)
        path.op(r2, if (isPointLeft) Path.Op.UNION else Path.Op.DIFFERENCE)

        path.transform(compassView.penMatrix)

        return path
    }
}
