/*
 * Resizes the compass by dragging one of its drag points and turns the width change into a new arm
 * opening. startOperation records the arm angle and the node point in screen coordinates and
 * clears the accumulated offsets. onRegionTouched records which side was grabbed. The compute
 * methods give the base scale operation the size change and the translation. resizeView then
 * derives arm distance and angle from the new width and moves the node point by the accumulated
 * change in the arm's projection.
 */
package com.talsarex.compass.operationdetectors

import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.view.MotionEvent
import com.evnenor.utility.mapPoint
import com.evnenor.utility.getScaleX
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.interfaces.IMeasureDeviceView
import com.talsarex.common.interfaces.ITouchRegion
import com.talsarex.common.operationdetectors.MeasureDeviceScaleOperation
import com.talsarex.compass.region.CompassLeftDragPointRegion
import com.talsarex.compass.view.CompassView
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlin.math.sin

class CompassScaleOperation(
    private val compassView: CompassView,
    private val multiFingerPointerManager: MultiFingerPointerManager
) : MeasureDeviceScaleOperation(compassView, multiFingerPointerManager) {

    /**
     * This is the angle from the last applied resize, so each call's deltas cover only the latest
     * step.
     */
    private var startArmAngle = 0.0f
    /**
     * These are running totals since startOperation. They are needed because resizeView rebuilds
     * the node point from startNodePoint on every call.
     */
    private var accumulatedDx = 0.0f
    private var accumulatedDy = 0.0f
    private val startNodePoint = PointF()
    /**
     * This is true when the touched region is CompassLeftDragPointRegion, and any other region
     * makes it false.
     */
    private var leftDragged = true

    override fun resizeView(oldSize: Point, newSize: Point) {
        // The distance grows by half the width change. For example, width 400 to 420 with
        // armDistance 150 gives 160.
        val distance = compassView.armDistance + (newSize.x - oldSize.x) / 2.0f
        // For example, arm length 100 and distance 160 give a ratio of 0.8, and asin gives about
        // 53.13 degrees.
        val dRatio = distance / (2 * compassView.armLength)
        // half-opening angle of the arms, ratio clamped to the domain of asin
        val angle = Math.toDegrees(asin(1.0.coerceAtMost(
            dRatio.coerceAtLeast(-1.0)))
        )
        // An angle near zero or negative is rejected, and so is 90 degrees or more, which a ratio
        // of 1 or above reaches. A rejected resize leaves size, matrix and node point unchanged.
        if (angle < 1e-6f) {
            return
        }
        if (angle >= 90.0) return
        // The matrix is shifted before it is inverted, so the start point maps back to the same
        // screen place under the new matrix.
        shiftViewMatrix(oldSize, newSize)
        val p = PointF(startNodePoint.x, startNodePoint.y)
        val inv = Matrix()
        compassView.getViewMatrix().invert(inv)
        mapPoint(inv, p)
        compassView.nodePoint = p
        compassView.armDistance = distance

        // This is the change in the arm's horizontal and vertical reach. For arm length 100 going
        // from 30 to 53.13 degrees: deltaX = (0.5 - 0.8) * 100 = -30 and deltaY = (0.866 - 0.6) *
        // 100 ≈ 26.6.
        val deltaX = ((sin(Math.toRadians(
            startArmAngle.toDouble()
        )) - sin(Math.toRadians(angle))) * compassView.armLength)
        val deltaY = ((cos(Math.toRadians(
            startArmAngle.toDouble()
        )) - cos(Math.toRadians(angle))) * compassView.armLength)
        compassView.armAngle = angle.toFloat()
        accumulatedDx += deltaX.toFloat()
        accumulatedDy += deltaY.toFloat()
        // The horizontal shift is mirrored when the right drag point is held.
        val dx = if (!leftDragged) -accumulatedDx else accumulatedDx
        compassView.nodePoint.x += dx
        compassView.nodePoint.y += accumulatedDy
        compassView.setViewSize(newSize)
        startArmAngle = angle.toFloat()
    }

    override val viewInternal: IMeasureDeviceView get() = compassView

    override val pointerManagerInternal get() = multiFingerPointerManager

    /**
     * The horizontal drag is doubled and signed by the view's x-scale, and a right drag negates
     * that sign. For example, a left drag 10 px leftward under a positive scale gives 20.
     * resizeView halves this again.
     */
    override fun computeScaleFactor(start: PointF, current: PointF) : Float{
        val directionFactor = if (leftDragged) getScaleX(compassView.getViewMatrix()).sign
            else -getScaleX(compassView.getViewMatrix()).sign
        return (start.x - current.x) * directionFactor * 2
    }

    /**
     * The same factor is added to both width and height, with rounding. The passed Point is
     * changed in place and returned.
     */
    override fun computeScaledSize(newSize: Point, scaleFactor: Float) : Point {
        newSize.x = (newSize.x + scaleFactor).roundToInt()
        newSize.y = (newSize.y + scaleFactor).roundToInt()
        return newSize
    }

    /**
     * The anchor is the view centre, or the right-edge midpoint for a left drag. Its old and new
     * positions are mapped, and the negated difference keeps it fixed on screen. For example, with
     * an identity matrix and a left drag from 400 to 420, the result is (-20, -10).
     */
    override fun computeTranslation(oldSize: Point, newSize: Point): PointF {
        val originalCenter = PointF(oldSize.x / 2f, oldSize.y / 2f)
        if(leftDragged){
            originalCenter.set(oldSize.x.toFloat(), oldSize.y / 2f )
        }
        mapPoint(compassView.getViewMatrix(), originalCenter)
        val scaledCenter = PointF(newSize.x / 2f, newSize.y / 2f)
        if(leftDragged){
            scaledCenter.set(newSize.x.toFloat(), newSize.y / 2f )
        }
        mapPoint(compassView.getViewMatrix(), scaledCenter)
        return PointF(-(scaledCenter.x - originalCenter.x), -(scaledCenter.y - originalCenter.y))
    }

    override fun startOperation(event: MotionEvent) {
        startArmAngle = compassView.armAngle
        accumulatedDx = 0.0f
        accumulatedDy = 0.0f
        startNodePoint.set(compassView.nodePoint.x, compassView.nodePoint.y)
        // This is stored in screen coordinates so resizeView can map it back through the shifted
        // matrix.
        mapPoint(compassView.getViewMatrix(), startNodePoint)
        super.startOperation(event)
    }

    override fun onRegionTouched(region: ITouchRegion) {
        leftDragged = region is CompassLeftDragPointRegion
    }
}
