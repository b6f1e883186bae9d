/*
 * Draws a straight ray from the protractor's rotation center out to drawRadius at the dragged
 * angle, and on release describes it as a thin closed outline of normalized points. Touch-down and
 * move call the base tracking, store relativeAngle against the protractor's own angle, and redraw
 * the preview through updatePath. In half-circle mode the angle is direction-locked and clamped to
 * -180..0. On commit, getLinePoints must run before getArcPoints, because it sets tipPoint, which
 * closes the outline.
 */
package com.talsarex.common.draw

import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import com.talsarex.common.draw.data.BezierPathType
import com.talsarex.common.draw.data.MathToolPointData
import com.talsarex.common.draw.interfaces.IDeviceViewDraw
import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.protractor.view.ProtractorView
import kotlin.math.cos
import kotlin.math.sin
import kotlin.ranges.IntProgression

internal class CreateShapeLineData(
    val protractorView: ProtractorView,
    val multiFingerManager: MultiFingerPointerManager, val viewCallback: (IDeviceViewDraw) -> Unit
) : CreateShapeDataBase(protractorView, multiFingerManager, viewCallback) {
    /**
     * Degrees relative to protractorView.angle; updatePath feeds it to cos/sin as is, while the
     * point getters add the protractor angle back.
     */
    var relativeAngle = 0.0
    val tipPoint = PointF()

    /**
     * Uses exact computeBounds on the path transformed by viewMatrix and always pads each side by
     * strokeWidth. Bounds 50×0 with stroke 2 give size 54×4.
     */
    override fun updatePathBounds() {
        val bounds = RectF()
        path.transform(protractorView.viewMatrix)
        path.computeBounds(bounds, true)
        size.set(bounds.width() + 2 * strokeWidth, bounds.height() + 2 * strokeWidth)
        origin.set(bounds.left - strokeWidth, bounds.top - strokeWidth)
    }

    /**
     * Walks five points out along one edge of the ray, then five back along the other edge, and
     * ends at tipPoint, which getLinePoints sets.
     */
    override fun getArcPoints(): MutableList<MathToolPointData> {
        val res = mutableListOf<MathToolPointData>()
        val rotationAngle = protractorView.angle + relativeAngle
        val angleRad = Math.toRadians(rotationAngle)
        addArcPoints(angleRad, res, true)
        addArcPoints(angleRad, res, false)
        res.add(
            MathToolPointData(
                PointF(
                    (tipPoint.x - origin.x) / size.x,
                    (tipPoint.y - origin.y) / size.y
                ),
                BezierPathType.BezierPathTypeAddLineToPoint
            )
        )
        return res
    }

    /**
     * Produces the two ends of the cap across the center, each offset strokeWidth / 2
     * perpendicular to the ray. At angle 0, center (100,100) and stroke 4, it moves to (100,102)
     * and then lines to (100,98), and tipPoint becomes (100,102).
     */
    override fun getLinePoints(): MutableList<MathToolPointData> {
        val res = mutableListOf<MathToolPointData>()
        val rotationAngle = protractorView.angle + relativeAngle
        val angleRad = Math.toRadians(rotationAngle)
        val x1 = rotationCenter.x + Math.sin(angleRad) * strokeWidth / 2
        val y1 = rotationCenter.y - Math.cos(angleRad) * strokeWidth / 2
        val x2 = rotationCenter.x - Math.sin(angleRad) * strokeWidth / 2
        val y2 = rotationCenter.y + Math.cos(angleRad) * strokeWidth / 2
        tipPoint.set(x2.toFloat(), y2.toFloat())
        val p1 = PointF((x2.toFloat() - origin.x) / size.x, (y2.toFloat() - origin.y) / size.y)
        res.add(MathToolPointData(p1, BezierPathType.BezierPathTypeMoveToPoint))
        val p2 = PointF((x1.toFloat() - origin.x) / size.x, (y1.toFloat() - origin.y) / size.y)
        res.add(MathToolPointData(p2, BezierPathType.BezierPathTypeAddLineToPoint))
        return res
    }

    override fun getDeviceView(): IDeviceViewDraw {
        return protractorView
    }

    override fun getPointerManager(): MultiFingerPointerManager {
        return multiFingerManager
    }


    override fun getDrawCallback(): Function1<IDeviceViewDraw, Unit> {
        return viewCallback
    }

    /**
     * Stores the start direction relative to the protractor so the first preview points where the
     * finger landed.
     */
    override fun onTouchDown(event: MotionEvent): Boolean {
        val res = super.onTouchDown(event)
        if (res) {
            relativeAngle = startAngle - protractorView.angle
            updatePath()
        }
        return res
    }


    override fun onTouchMove(event: MotionEvent): Boolean {
        val res = super.onTouchMove(event)
        if (res) {

            val rotationAngle: Double = startAngle + currentAngle
            var relativeAngle: Double = rotationAngle - protractorView.angle
            // In half-circle mode, with startAngle -30 and protractor angle 0, a turn of -20 gives
            // -50 and stays. A turn of +50 gives 20 and is clamped to 0.
            if (circleType == DrawCircleType.HalfCircleType) {
                val locked = super.applyDirectionLock(currentAngle)
                relativeAngle = startAngle + locked - protractorView.angle
                if (relativeAngle >= 0) {
                    relativeAngle = 0.0
                } else if (relativeAngle <= -180) {
                    relativeAngle = -180.0
                }
            }

            this.relativeAngle = relativeAngle

            updatePath()
        }
        return res
    }

    /**
     * The preview runs from the view's rotation center for half the diameter, which is drawRadius,
     * in the direction of relativeAngle, and passes the filled flag through.
     */
    private fun updatePath() {
        path.reset()
        path.moveTo(protractorView.rotationCenter.x, protractorView.rotationCenter.y)
        val xx =
            (protractorView.rotationCenter.x + diameter.x / 2 * cos(Math.toRadians(relativeAngle))).toFloat()
        val yy =
            (protractorView.rotationCenter.y + diameter.y / 2 * sin(Math.toRadians(relativeAngle))).toFloat()
        path.lineTo(xx, yy)
        protractorView.drawShape(
            path,
            color,
            strokeWidth,
            filled
        )
    }

    /**
     * Distances are i/10 of the diameter for i from 1 to 5, so with a diameter of 200 they are 20,
     * 40, 60, 80 and 100. The isCW side takes the same perpendicular offset as the second cap
     * point, and the other side matches tipPoint.
     */
    private fun addArcPoints(
        angleRad: Double,
        res: MutableList<MathToolPointData>,
        isCW: Boolean
    ) {
        val rangeArr: IntProgression = if (isCW) 1..5 else 5 downTo 1

        for (i in rangeArr) {
            val r2w = diameter.x * i / 10
            val r2h = diameter.y * i / 10
            val x =
                (rotationCenter.x + r2w * cos(angleRad)).toFloat()
            val y =
                (rotationCenter.y + r2h * sin(angleRad)).toFloat()

            var xC = x.toDouble()
            xC = if (isCW) xC + (strokeWidth / 2 * sin(angleRad)) else xC - (strokeWidth / 2 * sin(
                angleRad
            ))
            var yC = y.toDouble()
            yC = if (isCW) yC - (strokeWidth / 2 * cos(angleRad)) else yC + (strokeWidth / 2 * cos(
                angleRad
            ))
            val p3 =
                PointF((xC.toFloat() - origin.x) / size.x, (yC.toFloat() - origin.y) / size.y)

            res.add(
                MathToolPointData(
                    p3,
                    BezierPathType.BezierPathTypeAddLineToPoint
                )
            )
        }
    }

    companion object
}
