/*
 * Builds a single straight radius line as a drawable shape, with its outline points scaled to the
 * line's own bounds. Pointer down and move let the base class handle the event first, then turn
 * startAngle and sweepAngle into rotationAngle relative to the device view's rotation and redraw
 * the line from the view centre. updateBounds turns the path into device coordinates and stores
 * padded bounds in pathSize and pathOffset, which every point builder here divides by.
 * getRadiusPoints stores tempPoint, and getArcPoints closes its outline on it, so getRadiusPoints
 * must run before getArcPoints.
 */
package com.talsarex.protractor.draw

import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent

import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.protractor.draw.data.BezierPathType
import com.talsarex.protractor.draw.data.MathToolPointData
import com.talsarex.protractor.interfaces.IProtractorDeviceView
import com.talsarex.common.enums.DrawCircleType
import com.talsarex.protractor.view.ProtractorView
import kotlin.math.cos
import kotlin.math.sin

class CreateShapeLineData(view : ProtractorView, multiFingerPointerManager: MultiFingerPointerManager) : CreateShapeDataBase(view, multiFingerPointerManager) {

    private val deviceView : IProtractorDeviceView = view
    private val pointerManager = multiFingerPointerManager

    /**
     * Angle in degrees relative to the device view's rotation; set on pointer down and move, read
     * by updatePath and both point builders.
     */
    private var rotationAngle = 0.0
    /**
     * Side point saved by getRadiusPoints and reused as the closing point of getArcPoints.
     */
    private val tempPoint = PointF()

    override fun getDeviceView(): IProtractorDeviceView {
        return deviceView
    }

    override fun getPointerManager(): MultiFingerPointerManager {
        return pointerManager
    }

    override fun updateBounds() {

        val bounds = RectF()

        // The matrix is applied to path in place, so the bounds below and the path itself are in
        // device coordinates from here on.
        path.transform(deviceView.getViewMatrix())
        path.computeBounds(bounds, true)

        // Padding by borderWidth on each side keeps the stroke inside the bounds and gives a flat
        // line a non-zero size, e.g. bounds 100x0 with borderWidth 4 give pathSize 108x8 and
        // offset (left-4, top-4).
        pathSize.set(bounds.width()+2*borderWidth, bounds.height()+2*borderWidth)
        pathOffset.set(bounds.left-borderWidth, bounds.top-borderWidth)
    }

    override fun onPointerDown(event: MotionEvent): Boolean {
        val res = super.onPointerDown(event)

        if (res) {
            // On touch down the line points along startAngle, made view-relative by subtracting
            // the device angle.
            rotationAngle = startAngle - deviceView.angle
            updatePath()
        }

        return res
    }

    override fun onPointerMove(event: MotionEvent): Boolean {
        val res = super.onPointerMove(event)

        if (res) {
            rotationAngle = startAngle + sweepAngle - deviceView.angle
            // For a half circle the line is kept in the range -180..0 degrees, e.g. 20 becomes 0
            // and -200 becomes -180.
            if (protractorType == DrawCircleType.HalfCircleType) {
                val fullAngle = clampAngle(sweepAngle)
                rotationAngle = startAngle + fullAngle - deviceView.angle
                if (rotationAngle >= 0) {
                    rotationAngle = 0.0
                } else if (rotationAngle <= -180.0) {
                    rotationAngle = -180.0
                }
            }

            updatePath()
        }

        return res
    }

    private fun updatePath() {

        path.reset()
        // The line runs from the view centre to the ellipse edge, e.g. viewSize 300x300, shapeSize
        // 200x200 and rotationAngle -90 give (150,150) to (150,50).
        path.moveTo(viewSize.x / 2, viewSize.y / 2)
        path.lineTo((viewSize.x / 2 + (shapeSize.x / 2) * cos(Math.toRadians(rotationAngle))).toFloat(),
            (viewSize.y / 2 + (shapeSize.y / 2) * sin(Math.toRadians(rotationAngle))).toFloat())

        getDeviceView().drawShape(path, color, borderWidth, false)
    }

    override fun getRadiusPoints(): MutableList<MathToolPointData> {
        val points : MutableList<MathToolPointData> = ArrayList<MathToolPointData>()
        // Adding the device angle back gives the line's angle on screen.
        val startAngle = Math.toRadians(rotationAngle+deviceView.angle)

        // (sin, -cos) and (-sin, cos) are the two unit perpendiculars to the line, so r and l sit
        // half a border width on either side of the centre; at angle 0 with borderWidth 4 they are
        // (cx, cy-2) and (cx, cy+2).
        var rx : Double = center.x + sin(startAngle) * borderWidth/2
        var ry : Double = center.y - cos(startAngle) * borderWidth/2
        var lx : Double = center.x - sin(startAngle) * borderWidth /2
        var ly : Double = center.y + cos(startAngle) * borderWidth /2

        tempPoint.set(lx.toFloat(), ly.toFloat())
        // Each point is mapped into 0..1 of the padded bounds by subtracting pathOffset and
        // dividing by pathSize.
        points.add(MathToolPointData(PointF((lx.toFloat()-pathOffset.x)/pathSize.x, (ly.toFloat()-pathOffset.y)/pathSize.y), BezierPathType.BezierPathTypeMoveToPoint))
        points.add(MathToolPointData(PointF((rx.toFloat()-pathOffset.x)/pathSize.x, (ry.toFloat()-pathOffset.y)/pathSize.y), BezierPathType.BezierPathTypeAddLineToPoint))

        return points
    }

    override fun getArcPoints(): MutableList<MathToolPointData> {

        var points = mutableListOf<MathToolPointData>()

        val startAngle = Math.toRadians(rotationAngle+deviceView.angle)
        // The outline goes out along one side of the line and back along the other, then closes on
        // the side point from getRadiusPoints.
        addArcPoints(startAngle, points, true)
        addArcPoints(startAngle, points, false)

        points.add(MathToolPointData(PointF((tempPoint.x-pathOffset.x)/pathSize.x, (tempPoint.y-pathOffset.y)/pathSize.y),
            BezierPathType.BezierPathTypeAddLineToPoint))

        return points
    }

    // Walks along the line (outwards when increment, back inwards otherwise),
    // shifted by half the border width to one side or the other.
    private fun addArcPoints(startAngle: Double, points : MutableList<MathToolPointData>, increment : Boolean) {

        // Five steps of a tenth of shapeSize each end at half shapeSize, the line's length, e.g.
        // shapeSize.x 200 gives 20, 40, 60, 80, 100.
        val steps = if (increment) 1..5 else 5 downTo 1
        for (i in steps) {
            val lineX = (center.x + cos(startAngle) * (shapeSize.x * i / 10)).toFloat()
            val lineY = (center.y + sin(startAngle) * (shapeSize.y * i / 10)).toFloat()
            // The outward side uses the same perpendicular as rx/ry in getRadiusPoints and the
            // inward side the one used for lx/ly.
            val x = if (increment) lineX + sin(startAngle) * borderWidth / 2 else lineX - sin(startAngle) * borderWidth / 2
            val y = if (increment) lineY - cos(startAngle) * borderWidth / 2 else lineY + cos(startAngle) * borderWidth / 2

            points.add(MathToolPointData(PointF((x.toFloat()-pathOffset.x)/pathSize.x, (y.toFloat()-pathOffset.y)/pathSize.y),
                BezierPathType.BezierPathTypeAddLineToPoint))
        }
    }

    companion object
}
