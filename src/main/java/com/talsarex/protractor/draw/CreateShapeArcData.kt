package com.talsarex.protractor.draw

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import com.talsarex.R
import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.protractor.draw.data.BezierPathType
import com.talsarex.protractor.draw.data.MathToolPointData
import com.talsarex.protractor.view.ProtractorView
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Arc drawn along the protractor rim: a band as wide as the border, from the start angle through
 * the sweep. A full turn gives a ring on the circle protractor and the upper half on the half
 * circle.
 */
open class CreateShapeArcData(view: ProtractorView, multiFingerPointerManager: MultiFingerPointerManager) :
    CreateShapeDataBase(view, multiFingerPointerManager) {

    /** The finger came back to its start after turning past a quarter turn. */
    fun isFullCircle(): Boolean =
        directionLock != DirectionLock.DirectionLockNone && (abs(sweepAngle) < 1 || abs(sweepAngle) > 359)

    override fun getRadiusPoints(): MutableList<MathToolPointData> = buildRadiusPoints(shapeStartAngle())

    override fun getArcPoints(): MutableList<MathToolPointData> = buildArcPoints(shapeStartAngle(), shapeSweepAngle())

    // A full turn on the half circle is stored as the half circle itself, from the protractor angle.
    private fun shapeStartAngle(): Double =
        if (isFullCircle() && protractorType == DrawCircleType.HalfCircleType) getDeviceView().angle.toDouble() else startAngle

    private fun shapeSweepAngle(): Double = when {
        !isFullCircle() -> sweepAngle
        protractorType == DrawCircleType.HalfCircleType -> -180.0
        directionLock == DirectionLock.DirectionLockBackward -> -360.0
        else -> 360.0
    }

    override fun onPointerDown(event: MotionEvent): Boolean {
        val res = super.onPointerDown(event)
        if (res) {
            updatePath()
        }
        return res
    }

    override fun onPointerMove(event: MotionEvent): Boolean {
        val res = super.onPointerMove(event)
        if (res) {
            if (protractorType == DrawCircleType.FullCircleType) {
                // The sweep stays on the locked side: -30 under a forward lock is 330.
                if (directionLock == DirectionLock.DirectionLockForward && sweepAngle < 0) {
                    sweepAngle += 360
                } else if (directionLock == DirectionLock.DirectionLockBackward && sweepAngle > 0) {
                    sweepAngle -= 360
                }
            } else {
                sweepAngle = clampAngle(sweepAngle)
                // The arc end stays on the half circle, 0 to -180 degrees from the protractor angle.
                val angle = getDeviceView().angle
                if (startAngle + sweepAngle - angle >= 0) {
                    sweepAngle = -startAngle + angle
                } else if (startAngle + sweepAngle - angle <= -180) {
                    sweepAngle = -startAngle - 180 + angle
                }
            }
            updatePath()
        }
        return res
    }

    /** Point on the circle of the given diameter at the angle, normalised to the shape bounds. */
    fun rimPoint(angle: Double, curShapeSize: PointF): PointF = PointF(
        ((center.x + (curShapeSize.x / 2) * cos(Math.toRadians(angle))).toFloat() - pathOffset.x) / pathSize.x,
        ((center.y + (curShapeSize.y / 2) * sin(Math.toRadians(angle))).toFloat() - pathOffset.y) / pathSize.y
    )

    /** Walks the circle of the given diameter from start through the sweep in 0.1 degree steps. */
    fun appendArcCurve(start: Double, sweep: Double, curShapeSize: PointF, list: MutableList<MathToolPointData>) {
        val dAng = 0.1
        val end = start + sweep
        var ang = start
        if (sweep >= 0) {
            while (ang <= end) {
                list.add(MathToolPointData(rimPoint(ang, curShapeSize), BezierPathType.BezierPathTypeAddQuadCurveToPoint))
                ang += dAng
            }
        } else {
            while (ang >= end) {
                list.add(MathToolPointData(rimPoint(ang, curShapeSize), BezierPathType.BezierPathTypeAddQuadCurveToPoint))
                ang -= dAng
            }
        }
    }

    /**
     * The outer edge forward, across to the inner edge and back along it; a full ring is two
     * closed circles instead.
     */
    open fun buildArcPoints(startAngle: Double, sweepAngle: Double): ArrayList<MathToolPointData> {
        val points = arrayListOf<MathToolPointData>()
        val outer = PointF(shapeSize.x + borderWidth, shapeSize.y + borderWidth)
        val inner = PointF(shapeSize.x - borderWidth, shapeSize.y - borderWidth)

        appendArcCurve(startAngle, sweepAngle, outer, points)
        if (isFullCircle() && protractorType == DrawCircleType.FullCircleType) {
            points.add(MathToolPointData(rimPoint(startAngle + sweepAngle, outer), BezierPathType.BezierPathTypeAddLineToPoint))
            points.add(MathToolPointData(rimPoint(startAngle, inner), BezierPathType.BezierPathTypeMoveToPoint))
            appendArcCurve(startAngle, sweepAngle, inner, points)
            points.add(MathToolPointData(rimPoint(startAngle + sweepAngle, inner), BezierPathType.BezierPathTypeAddLineToPoint))
        } else {
            points.add(MathToolPointData(rimPoint(startAngle + sweepAngle, inner), BezierPathType.BezierPathTypeAddLineToPoint))
            appendArcCurve(startAngle + sweepAngle, -sweepAngle, inner, points)
            points.add(MathToolPointData(rimPoint(startAngle, inner), BezierPathType.BezierPathTypeAddLineToPoint))
        }
        return points
    }

    /** Start of the outline: across the band at the start angle, or on the outer rim for a ring. */
    open fun buildRadiusPoints(startAngle: Double): ArrayList<MathToolPointData> {
        val points = arrayListOf<MathToolPointData>()
        val outer = PointF(shapeSize.x + borderWidth, shapeSize.y + borderWidth)
        val inner = PointF(shapeSize.x - borderWidth, shapeSize.y - borderWidth)

        if (isFullCircle() && protractorType == DrawCircleType.FullCircleType) {
            points.add(MathToolPointData(rimPoint(startAngle, outer), BezierPathType.BezierPathTypeMoveToPoint))
        } else {
            points.add(MathToolPointData(rimPoint(startAngle, inner), BezierPathType.BezierPathTypeMoveToPoint))
            points.add(MathToolPointData(rimPoint(startAngle, outer), BezierPathType.BezierPathTypeAddLineToPoint))
        }
        return points
    }

    /** Rim of the protractor scale in view coordinates. */
    fun arcBounds(): RectF {
        val margin = getDeviceView().getDimension(R.dimen.protractorMargin)
        return RectF(margin, margin, viewSize.x - margin, viewSize.y - margin)
    }

    /** Preview of an arc short of a full turn; the start is turned back into view coordinates. */
    open fun buildPartialArcPath() {
        path.addArc(arcBounds(), startAngle.toFloat() - getDeviceView().angle, sweepAngle.toFloat())
    }

    fun updatePath() {
        path.reset()
        if (isFullCircle()) {
            if (protractorType == DrawCircleType.FullCircleType) {
                path.addCircle(viewSize.x / 2, viewSize.y / 2, getDeviceView().drawRadius, Path.Direction.CW)
            } else {
                path.addArc(arcBounds(), 0f, -180f)
            }
        } else {
            buildPartialArcPath()
        }
        getDeviceView().drawShape(path, color, borderWidth, false)
    }
}
