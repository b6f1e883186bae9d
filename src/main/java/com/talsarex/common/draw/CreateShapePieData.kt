/*
 * Builds the point lists for a pie shape, which is an arc closed by radial lines to the center.
 * Each point is stored relative to the shape box as (position - origin) / size and tagged with a
 * path command. The helpers appendArcRange, appendArcCurve and buildShapeData supply the curved
 * parts and the shape object, and this class adds the radial lines, the center and the leftover
 * sector. drawPartialArc instead draws the live wedge straight onto path in view coordinates.
 */
package com.talsarex.common.draw

import android.graphics.PointF
import android.graphics.RectF
import com.evnenor.utility.getRotationDegrees
import com.talsarex.common.draw.data.BezierPathType
import com.talsarex.common.draw.data.MathToolPointData
import com.talsarex.common.draw.data.MathToolShapeObjectData
import com.talsarex.common.draw.interfaces.IDeviceViewDraw
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.view.MeasureDeviceView
import kotlin.math.cos
import kotlin.math.sin

internal class CreateShapePieData(
    deviceView: IDeviceViewDraw,
    pointerManager: MultiFingerPointerManager,
    drawCallback: (IDeviceViewDraw) -> Unit
) : CreateShapeArcData(deviceView, pointerManager, drawCallback) {

    /**
     * The cast throws ClassCastException at construction if the view is not a MeasureDeviceView,
     * whose rotationCenter, drawRadius and viewMatrix drawPartialArc needs.
     */
    private val deviceView = deviceView as MeasureDeviceView
    private val pointerManager: MultiFingerPointerManager = pointerManager
    private val drawCallback: (IDeviceViewDraw) -> Unit = drawCallback

    override fun getDeviceView(): IDeviceViewDraw {
        return deviceView as IDeviceViewDraw
    }

    override fun getPointerManager(): MultiFingerPointerManager {
        return pointerManager
    }

    override fun getDrawCallback(): (IDeviceViewDraw) -> Unit {
        return drawCallback
    }

    /**
     * Traces the arc from startAngle through sweepAngle, then a radial line from the rim at the
     * end angle back toward the center, and ends with a line into the center so the outline closes
     * there.
     */
    override fun buildArcPath(startAngle: Double, sweepAngle: Double): ArrayList<MathToolPointData> {
        val points = ArrayList<MathToolPointData>()

        appendArcRange(startAngle, sweepAngle, this.diameter, points)

        val finalRad = Math.toRadians(startAngle + sweepAngle)
        addArcPoints(finalRad, points, false)

        points.add(
            MathToolPointData(
                PointF(
                    (this.rotationCenter.x - this.origin.x) / this.size.x,
                    (this.rotationCenter.y - this.origin.y) / this.size.y
                ),
                BezierPathType.BezierPathTypeAddLineToPoint
            )
        )

        return points
    }

    /**
     * Starts at the center and steps outward along startAngle in 50 points. It then adds a line to
     * the rim point at half the diameter, which is the same spot as the last step, because i = 50
     * gives 50/100 of the diameter.
     */
    override fun buildAngleMarker(startAngle: Double): ArrayList<MathToolPointData> {
        val points = ArrayList<MathToolPointData>()

        points.add(
            MathToolPointData(
                PointF(
                    (this.rotationCenter.x - this.origin.x) / this.size.x,
                    (this.rotationCenter.y - this.origin.y) / this.size.y
                ),
                BezierPathType.BezierPathTypeMoveToPoint
            )
        )

        val startRad = Math.toRadians(startAngle)
        addArcPoints(startRad, points, true)

        val halfX = this.diameter.x / 2f
        val halfY = this.diameter.y / 2f

        points.add(
            MathToolPointData(
                PointF(
                    ((this.rotationCenter.x + cos(Math.toRadians(startAngle)) * halfX).toFloat() - this.origin.x) / this.size.x,
                    ((this.rotationCenter.y + sin(Math.toRadians(startAngle)) * halfY).toFloat() - this.origin.y) / this.size.y
                ),
                BezierPathType.BezierPathTypeAddLineToPoint
            )
        )

        return points
    }

    // Adds a radial line along the given angle, stepping outwards from the center to the rim or back inwards.
    private fun addArcPoints(startRad: Double, points: ArrayList<MathToolPointData>, forward: Boolean) {
        // i is a percentage of the diameter, so 1..50 reaches 50%, which is the radius: with
        // diameter.x = 200 and i = 25 the point lies 50 units from the center. The center itself
        // (i = 0) is never emitted, so callers add it.
        val range = if (forward) 1..50 else 50 downTo 1

        for (i in range) {
            points.add(
                MathToolPointData(
                    PointF(
                        ((this.rotationCenter.x + cos(startRad) * (this.diameter.x * i / 100f)).toFloat() - this.origin.x) / this.size.x,
                        ((this.rotationCenter.y + sin(startRad) * (this.diameter.y * i / 100f)).toFloat() - this.origin.y) / this.size.y
                    ),
                    BezierPathType.BezierPathTypeAddLineToPoint
                )
            )
        }
    }

    /**
     * Returns the part of the circle that the current sector does not cover, starting with a move
     * to the center. When random is true the list comes back empty.
     */
    override fun buildCirclePoints(random: Boolean): ArrayList<MathToolPointData> {
        val points = ArrayList<MathToolPointData>()

        if (!random) {
            // Both branches sweep 360 minus the size of currentAngle: 90 gives start startAngle +
            // 90 and sweep 270, while -90 gives start startAngle and sweep 270, because the drawn
            // part then lies below startAngle.
            val sweepAngle = if (this.currentAngle < 0.0) 360.0 + this.currentAngle else 360.0 - this.currentAngle
            val startAngle = if (this.currentAngle < 0.0) this.startAngle else this.startAngle + this.currentAngle

            points.add(
                MathToolPointData(
                    PointF(
                        (this.rotationCenter.x - this.origin.x) / this.size.x,
                        (this.rotationCenter.y - this.origin.y) / this.size.y
                    ),
                    BezierPathType.BezierPathTypeMoveToPoint
                )
            )

            appendArcCurve(startAngle, sweepAngle, PointF(14f, 14f), points)
        }

        return points
    }

    /**
     * Adds a move to the rim point at 0 degrees, which is the center plus half the diameter on x
     * with the same y. It then adds a full -360 degree arc and dispatches the shape.
     */
    override fun completeFullCircle() {
        val shapeData = buildShapeData()
        val markerPoints = ArrayList<MathToolPointData>()

        markerPoints.add(
            MathToolPointData(
                PointF(
                    ((this.rotationCenter.x + cos(Math.toRadians(0.0)) * (this.diameter.x / 2f)).toFloat() - this.origin.x) / this.size.x,
                    ((this.rotationCenter.y + sin(Math.toRadians(0.0)) * (this.diameter.y / 2f)).toFloat() - this.origin.y) / this.size.y
                ),
                BezierPathType.BezierPathTypeMoveToPoint
            )
        )

        appendArcRange(0.0, -360.0, this.diameter, markerPoints)
        shapeData.pointDataList.addAll(markerPoints)
        dispatchShape(shapeData)
    }

    override fun drawPartialArc() {
        this.path.moveTo(this.deviceView.rotationCenter.x, this.deviceView.rotationCenter.y)
        // With forceMoveTo = false, arcTo joins the center to the arc start with a line, which
        // forms the first edge, and lineTo then closes the wedge. The view matrix rotation is
        // subtracted from startAngle.
        this.path.arcTo(
            RectF(
                this.deviceView.rotationCenter.x - this.deviceView.drawRadius,
                this.deviceView.rotationCenter.y - this.deviceView.drawRadius,
                this.deviceView.rotationCenter.x + this.deviceView.drawRadius,
                this.deviceView.rotationCenter.y + this.deviceView.drawRadius
            ),
            this.startAngle.toFloat() - getRotationDegrees(this.deviceView.viewMatrix),
            this.currentAngle.toFloat(),
            false
        )
        this.path.lineTo(this.deviceView.rotationCenter.x, this.deviceView.rotationCenter.y)
    }
}
