package com.talsarex.protractor.operationdetectors

import android.graphics.Point
import android.graphics.PointF
import com.evnenor.utility.mapPoint
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.interfaces.IMeasureDeviceView
import com.talsarex.common.interfaces.ITouchRegion
import com.talsarex.common.operationdetectors.MeasureDeviceScaleOperation
import com.talsarex.protractor.view.ProtractorView
import kotlin.math.hypot
import kotlin.math.roundToInt

/**
 * Scales the protractor evenly about its center: dragging either scale icon away from the center
 * grows the (square) view by twice the distance gained, and the center stays in place.
 */
class ProtractorScaleOperation(
    private val view: ProtractorView,
    private val multiFingerPointerManager: MultiFingerPointerManager
) : MeasureDeviceScaleOperation(view, multiFingerPointerManager) {

    override val viewInternal: IMeasureDeviceView
        get() = view
    override val pointerManagerInternal: MultiFingerPointerManager
        get() = multiFingerPointerManager

    override fun computeScaleFactor(previous: PointF, current: PointF): Float {
        val center = centerInParent()
        val before = hypot(previous.x - center.x, previous.y - center.y)
        val after = hypot(current.x - center.x, current.y - center.y)
        return 2f * (after - before)
    }

    override fun computeScaledSize(newSize: Point, scaleFactor: Float): Point {
        newSize.x = (newSize.x + scaleFactor).roundToInt()
        newSize.y = newSize.x
        return newSize
    }

    override fun computeTranslation(oldSize: Point, newSize: Point): PointF {
        // The center sits at the same fraction of the view before and after the resize.
        val oldCenter = PointF(view.rotationCenter.x, view.rotationCenter.y)
        val newCenter = PointF(
            oldCenter.x * newSize.x / oldSize.x,
            oldCenter.y * newSize.y / oldSize.y
        )
        mapPoint(view.viewMatrix, oldCenter)
        mapPoint(view.viewMatrix, newCenter)
        return PointF(oldCenter.x - newCenter.x, oldCenter.y - newCenter.y)
    }

    override fun onRegionTouched(region: ITouchRegion) {
        // Both scale icons scale about the center, so it does not matter which one was touched.
    }

    private fun centerInParent(): PointF {
        val center = mapPoint(view.viewMatrix, PointF(view.rotationCenter.x, view.rotationCenter.y))
        return PointF(center.x + view.leftTop.x, center.y + view.leftTop.y)
    }
}
