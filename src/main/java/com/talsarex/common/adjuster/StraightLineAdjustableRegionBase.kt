/*
 * Base for regions along a straight edge of a measuring view. Subclasses supply the endpoints,
 * base point, angle mapping and flip rule, and adjustPoint feeds them to
 * StraightLineTouchAdjuster.
 */
package com.talsarex.common.adjuster

import android.graphics.PointF
import com.evnenor.utility.getRotationDegrees
import com.talsarex.common.interfaces.IMeasureDeviceView
import kotlin.math.pow
import kotlin.math.sqrt

abstract class StraightLineAdjustableRegionBase(measureView: IMeasureDeviceView) :
    MeasureDeviceAdjustableRegionBase(measureView) {

    /**
     * Receives the view rotation in [0, 360); by default the line angle is that rotation.
     */
    open fun getAngle(angle: Float): Double = angle.toDouble()

    abstract fun getFirstEndpoint(): PointF

    abstract fun getSecondEndpoint(): PointF

    abstract fun getBasePoint(): PointF

    abstract fun isFlipped(angle: Float): Boolean

    /**
     * Projects the point onto the line; if it falls outside the region,
     * the nearer endpoint is returned instead.
     */
    final override fun adjustPoint(x: Float, y: Float): PointF {
        // Negative rotations are wrapped, so -30 becomes 330 before the angle mapping and the flip
        // check.
        val baseAngle = getRotationDegrees(measureView.viewMatrix)
            .let { if (it < 0) it + 360f else it }
        val pointRegionChange = StraightLineTouchAdjuster(
            getBasePoint(),
            getAngle(baseAngle),
            isFlipped(baseAngle)
        )
        val adjustedPoint = pointRegionChange.adjustPoint(x, y)
        // A projection that leaves the region is clamped to the nearer endpoint; on a tie the
        // first endpoint is returned.
        if (!contains(adjustedPoint.x, adjustedPoint.y)) {
            val point1 = getFirstEndpoint()
            val point2 = getSecondEndpoint()
            val dist1 = sqrt(
                (adjustedPoint.x - point1.x).pow(2).toFloat() +
                        (adjustedPoint.y - point1.y).pow(2).toFloat()
            )
            val dist2 = sqrt(
                (adjustedPoint.x - point2.x).pow(2).toFloat() +
                        (adjustedPoint.y - point2.y).pow(2).toFloat()
            )
            return if (dist1 > dist2) point2 else point1
        }
        return adjustedPoint
    }
}
