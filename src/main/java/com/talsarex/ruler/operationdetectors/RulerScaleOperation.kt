/*
 * Turns a drag on either scalable end of the ruler into a width change. onRegionTouched records
 * which end was grabbed in leftScaling. The three compute overrides read that flag together with
 * the sign or mapping of viewMatrix. Only the width is changed; the height passes through
 * untouched.
 */
package com.talsarex.ruler.operationdetectors

import android.graphics.Point
import android.graphics.PointF

import com.evnenor.utility.getScaleX
import com.evnenor.utility.mapPoint
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.interfaces.IMeasureDeviceView
import com.talsarex.common.interfaces.ITouchRegion
import com.talsarex.common.operationdetectors.MeasureDeviceScaleOperation
import com.talsarex.ruler.region.RulerLeftScalableRegion
import com.talsarex.ruler.view.RulerView

import kotlin.math.roundToInt

class RulerScaleOperation(private val view: RulerView, private val multiFingerPointerManager: MultiFingerPointerManager) : MeasureDeviceScaleOperation(view, multiFingerPointerManager) {

    /**
     * Starts as true, so left-end behaviour applies until onRegionTouched sees a region other than
     * RulerLeftScalableRegion.
     */
    private var leftScaling = true

    override val viewInternal: IMeasureDeviceView
        get() = view
    override val pointerManagerInternal: MultiFingerPointerManager
        get() = multiFingerPointerManager

    override fun computeScaleFactor(currentPointerPosition: PointF, oldPointerPosition: PointF): Float {
        val direction = if (leftScaling) {
            Math.signum(getScaleX(view.viewMatrix))
        } else {
            -Math.signum(getScaleX(view.viewMatrix))
        }

        // Horizontal pointer delta, signed by the matrix x scale and by the grabbed end: a 15 px
        // move right with a positive scale gives 15 for the left end and -15 for the right end.
        return (currentPointerPosition.x - oldPointerPosition.x) * direction
    }

    override fun computeScaledSize(newSize: Point, scaleFactor: Float): Point {
        // Adds the factor to the width of the passed object itself and rounds it, so 200 + 15.4
        // becomes 215.
        newSize.x = (newSize.x + scaleFactor).roundToInt()
        return newSize
    }

    override fun computeTranslation(oldSize: Point, newSize: Point): PointF {
        // When scaling from the left edge, shift the view so that its right end stays in place
        val translation = if (leftScaling) {
            // Maps the midpoint of the right end for the old and new size; with an identity
            // matrix, going from width 200 to 215 yields a translation of (-15, 0).
            val oldRightRulerEndpoint = PointF(oldSize.x.toFloat(), oldSize.y / 2f)
            mapPoint(view.viewMatrix, oldRightRulerEndpoint)
            val newRightRulerEndpoint = PointF(newSize.x.toFloat(), newSize.y / 2f)
            mapPoint(view.viewMatrix, newRightRulerEndpoint)
            PointF(
                -(newRightRulerEndpoint.x - oldRightRulerEndpoint.x),
                -(newRightRulerEndpoint.y - oldRightRulerEndpoint.y)
            )
        } else {
            PointF()
        }

        return translation
    }

    override fun onRegionTouched(region: ITouchRegion) {
        leftScaling = region is RulerLeftScalableRegion
    }
}
