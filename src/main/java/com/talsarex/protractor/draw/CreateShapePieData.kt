/*
 * Pie-slice variant of the arc shape: it adds the two radii joining the arc to the centre.
 * buildRadiusPoints starts at the centre and walks out along the start radius, and buildArcPoints
 * adds the arc curve through the base class's appendArcCurve, then walks back in along the end
 * radius to the centre. A full circle in FullCircleType has no radii and only moves to the rim.
 * buildPartialArcPath draws the on-screen preview from centre to arc and back. All outline points
 * are mapped into 0..1 of pathOffset and pathSize.
 */
package com.talsarex.protractor.draw

import android.graphics.PointF
import android.graphics.RectF

import com.talsarex.R
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.protractor.draw.data.BezierPathType
import com.talsarex.protractor.draw.data.MathToolPointData
import com.talsarex.protractor.interfaces.IProtractorDeviceView
import com.talsarex.common.enums.DrawCircleType
import com.talsarex.protractor.view.ProtractorView
import kotlin.math.cos
import kotlin.math.sin

class CreateShapePieData(view : ProtractorView, multiFingerPointerManager: MultiFingerPointerManager) : CreateShapeArcData(view, multiFingerPointerManager) {
    private val deviceView : IProtractorDeviceView = view
    private val pointerManager = multiFingerPointerManager

    override fun getDeviceView(): IProtractorDeviceView {
        return deviceView
    }

    override fun getPointerManager(): MultiFingerPointerManager {
        return pointerManager
    }

    override fun buildArcPoints(startAngle: Double, sweepAngle: Double): ArrayList<MathToolPointData> {
        val points = arrayListOf<MathToolPointData>()

        appendArcCurve(startAngle.toDouble(), sweepAngle.toDouble(), shapeSize, points)
        // The half-circle type always gets the closing radius, even when isFullCircle reports
        // true.
        if (!isFullCircle() || protractorType == DrawCircleType.HalfCircleType) {
            // The end angle is converted to radians and the inward walk runs from step 50 down to
            // 1, ending beside the centre.
            addArcPoints(Math.toRadians((startAngle + sweepAngle)), points, false)
            points.add(
                MathToolPointData(
                    PointF((center.x - pathOffset.x) / pathSize.x, (center.y - pathOffset.y) / pathSize.y),
                    BezierPathType.BezierPathTypeAddLineToPoint
                )
            )
        }
        return points
    }

    override fun buildRadiusPoints(startAngle: Double) : ArrayList<MathToolPointData> {
        val optionalpoints = arrayListOf<MathToolPointData>()
        val isFull = isFullCircle()

        // A full circle in FullCircleType needs no radius, so the outline only moves to the rim
        // point at the start angle, where the arc begins.
        if (isFull && protractorType == DrawCircleType.FullCircleType) {
            optionalpoints.add(MathToolPointData(
                PointF(((center.x + (shapeSize.x / 2) * cos(Math.toRadians(startAngle))).toFloat() - pathOffset.x) / pathSize.x,
                    ((center.y + (shapeSize.y / 2) * sin(Math.toRadians(startAngle))).toFloat() - pathOffset.y) / pathSize.y), BezierPathType.BezierPathTypeMoveToPoint
            ))
        } else {
            // Otherwise the outline starts at the centre and walks out to the rim; the last walk
            // step (50/100 of shapeSize) equals the rim point added after it.
            optionalpoints.add(MathToolPointData(
                PointF((center.x - pathOffset.x) / pathSize.x, (center.y - pathOffset.y) / pathSize.y),
                BezierPathType.BezierPathTypeMoveToPoint))

            addArcPoints(Math.toRadians(startAngle), optionalpoints, true)
            optionalpoints.add(MathToolPointData(
                PointF(
                    ((center.x + (shapeSize.x / 2) * cos(Math.toRadians(startAngle))).toFloat() - pathOffset.x) / pathSize.x,
                    ((center.y + (shapeSize.y / 2) * sin(
                        Math.toRadians(
                            startAngle
                        )
                    )).toFloat() - pathOffset.y) / pathSize.y
                ), BezierPathType.BezierPathTypeAddLineToPoint
            ))
        }

        return optionalpoints
    }

    override fun buildPartialArcPath() {

        // The arc's rectangle is the view inset by protractorMargin on every side, e.g. viewSize
        // 400x400 with margin 20 gives (20,20,380,380). Subtracting the device angle makes the
        // start view-relative, and forceMoveTo false joins the centre to the arc's start with a
        // line.
        path.moveTo(viewSize.x / 2, viewSize.y / 2)
        path.arcTo(
            RectF(deviceView.getDimension(R.dimen.protractorMargin), deviceView.getDimension(R.dimen.protractorMargin),
                viewSize.x-deviceView.getDimension(
                    R.dimen.protractorMargin), viewSize.y-deviceView.getDimension(R.dimen.protractorMargin)
            ), startAngle.toFloat() - deviceView.angle,
            sweepAngle.toFloat(), false)
        // Returning to the centre closes the slice.
        path.lineTo(viewSize.x / 2, viewSize.y / 2)
    }

    // Points along the radius at the given angle, outwards when increment, inwards otherwise.
    private fun addArcPoints(startAngle: Double, points : MutableList<MathToolPointData>, increment : Boolean) {

        // Fifty steps of 1% of shapeSize end at half shapeSize, the radius, e.g. shapeSize.x 200
        // gives 2, 4, ..., 100.
        val steps = if (increment) 1..50 else 50 downTo 1
        for (i in steps) {
            val x = (center.x + cos(startAngle) * (shapeSize.x * i / 100)).toFloat()
            val y = (center.y + sin(startAngle) * (shapeSize.y * i / 100)).toFloat()

            points.add(
                MathToolPointData(PointF((x - pathOffset.x)/pathSize.x, (y - pathOffset.y)/pathSize.y),
                BezierPathType.BezierPathTypeAddLineToPoint))
        }
    }

    companion object
}
