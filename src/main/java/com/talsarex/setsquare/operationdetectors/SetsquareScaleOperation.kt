/*
 * Resizes the setsquare from pointer drags. onRegionTouched records which corner icon was grabbed,
 * and computeScaleFactor turns each move into a signed change in width. computeScaledSize applies
 * that change and ties the height to the width. computeTranslation returns the shift that keeps
 * the top edge's midpoint in place on screen.
 */
package com.talsarex.setsquare.operationdetectors

import android.graphics.Point
import android.graphics.PointF
import com.evnenor.utility.determinant
import com.evnenor.utility.mapPoint
import com.talsarex.R
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.interfaces.IMeasureDeviceView
import com.talsarex.common.interfaces.ITouchRegion
import com.talsarex.common.operationdetectors.MeasureDeviceScaleOperation
import com.talsarex.common.util.Utility
import com.talsarex.setsquare.region.SetsquareLeftIconScalableRegion
import com.talsarex.setsquare.region.SetsquareRightIconScalableRegion
import com.talsarex.setsquare.view.SetsquareView
import kotlin.math.roundToInt
import kotlin.math.sign

class SetsquareScaleOperation(private val setsquareView: SetsquareView, private val multiFingerPointerManager: MultiFingerPointerManager)
    : MeasureDeviceScaleOperation(setsquareView, multiFingerPointerManager){

    /**
     * Both flags start true, so the left-icon sign rule applies until onRegionTouched runs. A
     * touch on any other region clears both flags.
     */
    private var scalesLeftIcon = true
    private var scalesRightIcon = true

    override val pointerManagerInternal: MultiFingerPointerManager
        get() = multiFingerPointerManager

    override val viewInternal: IMeasureDeviceView
        get() = setsquareView

    /**
     * Rounds the new width, then sets the height to margin + width / 2, with the halving done in
     * integers and the sum truncated. For example, width 400, factor 10.4 and margin 20 give a new
     * size of 410 by 225.
     */
    override fun computeScaledSize(newSize: Point, scaleFactor: Float): Point {
        newSize.x = (newSize.x.toFloat() + scaleFactor).roundToInt()
        newSize.y = (setsquareView.getDimension(R.dimen.setsquareMargin) + newSize.x / 2).toInt()
        return newSize
    }

    /**
     * A drag on a corner icon is scored by its x motion; any other drag is scored by its y motion.
     * For example, a left-icon drag of 5 px to the right with a positive determinant gives
     * 2·5·1·(-1) = -10. The factor is doubled because computeTranslation holds the midpoint fixed,
     * so each end moves by half the width change.
     */
    override fun computeScaleFactor(prevPos: PointF, currPos: PointF) =
        2.0f * Utility.distance(currPos, prevPos)*
                (if (scalesLeftIcon) sign(determinant(setsquareView.getViewMatrix())) else -sign(determinant(setsquareView.getViewMatrix()))) *
                (if (scalesLeftIcon || scalesRightIcon) { if (currPos.x - prevPos.x >= 0) -1.0f else 1.0f} else { if (currPos.y - prevPos.y >= 0) -1.0f else 1.0f})

    /**
     * Maps the old and new top-edge midpoints through the view matrix and returns old minus new,
     * which moves the resized view back under its old midpoint.
     */
    override fun computeTranslation(oldSize: Point, newSize: Point) =
        PointF(oldSize.x / 2.0f, 0f).apply { mapPoint(setsquareView.getViewMatrix(), this) }
                .let { center0 -> PointF(newSize.x / 2.0f, 0f).apply { mapPoint(setsquareView.getViewMatrix(), this) }
                        .let { center1 -> PointF(-(center1.x - center0.x), -(center1.y - center0.y)) }}

    override fun onRegionTouched(region: ITouchRegion) {
        scalesLeftIcon = region is SetsquareLeftIconScalableRegion
        scalesRightIcon = region is SetsquareRightIconScalableRegion
    }
}
