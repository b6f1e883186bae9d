/*
 * Builds an arc or full-circle shape from touch gestures on a measuring device view, keeping an
 * Android Path preview up to date and producing normalized path points when the shape is
 * committed. Touch events go to the base class first; when it accepts them, the swept angle is
 * adjusted for the device kind and circle type, then updatePath redraws. On commit, a full turn
 * becomes either a closed ring or a half-circle band, otherwise the base commit runs, and
 * dispatchShape may add a fill marker before passing the data to listener. buildAngleMarker and
 * completeFullCircle set _minCorner and _maxCorner, and buildArcPath reads whatever they last
 * held.
 */
package com.talsarex.common.draw

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import com.evnenor.utility.getRotationDegrees
import com.talsarex.common.draw.data.BezierPathType
import com.talsarex.common.draw.data.MathToolPointData
import com.talsarex.common.draw.data.MathToolShapeObjectData
import com.talsarex.common.draw.interfaces.IDeviceViewDraw
import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.view.MeasureDeviceView
import com.talsarex.compass.interfaces.ICompassDeviceView

@Suppress(
    "UNCHECKED_CAST",
    "DEPRECATION",
    "NAME_SHADOWING",
    "RedundantLabel",
    "LocalVariableName",
    "UNUSED_ANONYMOUS_PARAMETER",
    "FunctionName",
    "UNUSED_VARIABLE",
    "ObjectPropertyName",
    "VARIABLE_WITH_REDUNDANT_INITIALIZER",
    "PrivatePropertyName"
)
internal open class CreateShapeArcData(
    drawDeviceView: IDeviceViewDraw,
    private val pointerManager: MultiFingerPointerManager,
    private val drawCallback: (IDeviceViewDraw) -> Unit
) : CreateShapeDataBase(drawDeviceView, pointerManager, drawCallback) {

    /**
     * Cast once here; construction throws ClassCastException if the drawing view is not a
     * MeasureDeviceView.
     */
    private val deviceView = drawDeviceView as MeasureDeviceView

    /**
     * Inner and outer diameters of the stroke band, diameter minus and plus strokeWidth: diameter
     * 200 and strokeWidth 4 give 196 and 204, so radii 98 and 102. Both stay zero until
     * buildAngleMarker or completeFullCircle runs, and until then every arc point collapses onto
     * rotationCenter.
     */
    private val _minCorner = PointF(0f, 0f)
    private val _maxCorner = PointF(0f, 0f)

    /**
     * On a compass the accumulated rotation must reach 360 in either direction; on other devices a
     * sweep under one degree in magnitude counts as a full turn.
     */
    val isFullTurn: Boolean
        get() {
            return if (getDeviceView() is ICompassDeviceView) {
                Math.abs(totalRotation) >= 360
            } else {
                Math.abs(currentAngle) < 1
            }
        }

    final override fun getArcPoints(): MutableList<MathToolPointData> {
        return buildArcPath(startAngle, currentAngle)
    }

    final override fun getLinePoints(): MutableList<MathToolPointData> {
        return buildAngleMarker(startAngle)
    }

    override fun getDeviceView(): IDeviceViewDraw {
        return deviceView as IDeviceViewDraw
    }

    override fun getPointerManager(): MultiFingerPointerManager {
        return pointerManager
    }

    override fun getDrawCallback(): (IDeviceViewDraw) -> Unit {
        return drawCallback
    }

    final override fun onTouchDown(event: MotionEvent): Boolean {
        val result = super.onTouchDown(event)
        if (result)
            updatePath()
        return result
    }

    final override fun onTouchMove(event: MotionEvent): Boolean {
        val result = super.onTouchMove(event)
        if (result) {
            if (getDeviceView() is ICompassDeviceView) {
                // Folds extra windings so the stored rotation keeps at most one turn beyond the
                // remainder: 800 gives full 80, which is not a winding, so the rotation becomes
                // 440. The sign checks keep negative rotations folding the same way.
                val full = totalRotation % 360
                val leaps = totalRotation / 360
                if (full > 0 && leaps > 1) {
                    totalRotation = full + 360
                } else if (full < 0 && leaps < -1) {
                    totalRotation = full - 360
                }
                currentAngle = totalRotation
            } else {
                when (circleType) {
                    DrawCircleType.FullCircleType -> {
                        // A full circle is drawn only in the locked direction, so a reverse sweep
                        // is mapped onto it: under a forward lock, -30 becomes 330.
                        if (directionLock == DirectionLock.DirectionLockForward && currentAngle < 0) {
                            currentAngle += 360
                        } else if (directionLock == DirectionLock.DirectionLockBackward && currentAngle > 0) {
                            currentAngle -= 360
                        }
                    }
                    else -> {
                        currentAngle = applyDirectionLock(currentAngle)

                        // Keeps the arc end, measured from the view angle, inside the half-plane
                        // between 0 and -180. With a view angle of 0 and startAngle -10, a sweep
                        // of 30 ends at 20 and is cut to 10, ending at 0. A sweep of -200 ends at
                        // -210 and becomes -170, ending at -180.
                        if (startAngle + currentAngle - getDeviceView().angle >= 0f) {
                            currentAngle = -startAngle + getDeviceView().angle
                        } else if (startAngle + currentAngle - getDeviceView().angle <= -180f) {
                            currentAngle = -startAngle - 180 + getDeviceView().angle
                        }
                    }
                }
            }

            updatePath()
        }

        return result
    }

    final override fun commitShape() {
        if (isFullTurn) {
            when (circleType) {
                DrawCircleType.FullCircleType -> {
                    completeFullCircle()
                }
                else -> {
                    // A non-circle full turn is committed as a fixed half band: a radial marker at
                    // the view angle, then a band sweeping -180 degrees from it.
                    val shapeData = buildShapeData()

                    val linePoints = buildAngleMarker(getDeviceView().angle.toDouble())

                    shapeData.pointDataList.addAll(linePoints)
                    shapeData.pointDataList.addAll(buildArcPath(getDeviceView().angle.toDouble(), -180.0))

                    dispatchShape(shapeData)
                }
            }
        } else {
            super.commitShape()
        }
    }

    /**
     * With fill on, a small circle marker's points are added before the data goes out; if listener
     * is null the shape is dropped without notice.
     */
    final override fun dispatchShape(data: MathToolShapeObjectData) {
        if (filled) {
            val filledPoints = buildCirclePoints(isFullTurn && circleType == DrawCircleType.FullCircleType)
            data.pointDataList.addAll(filledPoints)
        }
        listener?.invoke(data)
    }

    /**
     * Walks backward from start + sweep toward start in 0.1-degree steps, the reverse of
     * appendArcRange, so the band's inner edge runs opposite to its outer edge. Each point is
     * rotationCenter plus half of curShapeSize along the angle, minus origin, divided by size per
     * axis. A 90-degree sweep gives about 900 quad-curve points.
     */
    fun appendArcCurve(start: Double, sweep: Double, curShapeSize: PointF, list: ArrayList<MathToolPointData>) {
        var _ang: Double
        val dAng = 0.1

        val shapeScale = size.x
        val origin = origin

        _ang = start + sweep
        if (sweep >= 0) {
            while (_ang >= start) {
                val point = PointF(
                    ((rotationCenter.x + (curShapeSize.x / 2) * Math.cos(Math.toRadians(_ang)))
                        .toFloat() - origin.x) / shapeScale,
                    ((rotationCenter.y + (curShapeSize.y / 2).toDouble() *
                            Math.sin(Math.toRadians(_ang))).toFloat() - origin.y) / size.y
                )
                val item = MathToolPointData(
                    point,
                    BezierPathType.BezierPathTypeAddQuadCurveToPoint
                )

                list.add(item)

                _ang -= dAng
            }
        } else {
            while (_ang <= start) {
                val point = PointF(
                    ((rotationCenter.x + (curShapeSize.x / 2) * Math.cos(Math.toRadians(_ang)))
                        .toFloat() - origin.x) / shapeScale,
                    ((rotationCenter.y + (curShapeSize.y / 2).toDouble() *
                            Math.sin(Math.toRadians(_ang))).toFloat() - origin.y) / size.y
                )
                val item = MathToolPointData(
                    point,
                    BezierPathType.BezierPathTypeAddQuadCurveToPoint
                )

                list.add(item)
                _ang += dAng
            }
        }
    }

    /**
     * Outlines the stroke band between the inner and outer diameters: the outer edge from start to
     * start + sweep, a line in to the inner edge, the inner edge back to start, then a line to the
     * inner start point. The radii come from _minCorner and _maxCorner, so buildAngleMarker must
     * have run first for the band to have width.
     */
    open fun buildArcPath(start: Double, sweep: Double): ArrayList<MathToolPointData> {
        val corners = ArrayList<MathToolPointData>()

        appendArcRange(start, sweep, _maxCorner, corners)

        corners.add(
            MathToolPointData(
                PointF(
                    ((rotationCenter.x + (_minCorner.x / 2) * Math.cos(Math.toRadians(start + sweep)))
                        .toFloat() - origin.x) / size.x,
                    ((rotationCenter.y + (_minCorner.y / 2).toDouble() *
                            Math.sin(Math.toRadians(start + sweep))).toFloat() - origin.y) / size.y
                ),
                BezierPathType.BezierPathTypeAddLineToPoint
            )
        )

        appendArcCurve(start, sweep, _minCorner, corners)

        corners.add(
            MathToolPointData(
                PointF(
                    ((rotationCenter.x + (_minCorner.x / 2)
                        .toDouble() * Math.cos(Math.toRadians(start))).toFloat() - origin.x) / size.x,
                    ((rotationCenter.y + (_minCorner.y / 2)
                        .toDouble() * Math.sin(Math.toRadians(start))).toFloat() - origin.y) / size.y
                ),
                BezierPathType.BezierPathTypeAddLineToPoint
            )
        )
        return corners
    }

    open fun buildAngleMarker(angle: Double): ArrayList<MathToolPointData> {
        val corners = ArrayList<MathToolPointData>()

        // Refreshes the shared band diameters from the current diameter and strokeWidth;
        // buildArcPath relies on these values.
        _minCorner.set(diameter.x - strokeWidth, diameter.y - strokeWidth)
        _maxCorner.set(diameter.x + strokeWidth, diameter.y + strokeWidth)

        // Radial tick across the stroke band: a move to the inner radius, then a line out to the
        // outer radius at the same angle.
        corners.add(
            MathToolPointData(
                PointF(
                    ((rotationCenter.x + (_minCorner.x / 2) * Math.cos(Math.toRadians(angle))).toFloat() - origin.x) / size.x,
                    ((rotationCenter.y + (_minCorner.y / 2) * Math.sin(Math.toRadians(angle))).toFloat() - origin.y) / size.y
                ), BezierPathType.BezierPathTypeMoveToPoint
            )
        )
        corners.add(
            MathToolPointData(
                PointF(
                    ((rotationCenter.x + (_maxCorner.x / 2) * Math.cos(Math.toRadians(angle))).toFloat() - origin.x) / size.x,
                    ((rotationCenter.y + (_maxCorner.y / 2) * Math.sin(Math.toRadians(angle))).toFloat() - origin.y) / size.y
                ),
                BezierPathType.BezierPathTypeAddLineToPoint
            )
        )

        return corners
    }

    /**
     * Builds the on-screen preview in view coordinates using drawRadius, unlike the normalized
     * point lists, and then hands it to the view to draw.
     */
    fun updatePath() {
        path.reset()
        if (isFullTurn) {
            when (circleType) {
                DrawCircleType.FullCircleType -> {
                    path.addCircle(
                        getDeviceView().rotationCenter.x,
                        getDeviceView().rotationCenter.y,
                        getDeviceView().drawRadius,
                        Path.Direction.CW
                    )
                }
                else -> {
                    // Android measures angles clockwise with y pointing down, so a sweep from 0 to
                    // -180 draws the upper half circle.
                    path.addArc(
                        RectF(
                            getDeviceView().rotationCenter.x - getDeviceView().drawRadius,
                            getDeviceView().rotationCenter.y - getDeviceView().drawRadius,
                            getDeviceView().rotationCenter.x + getDeviceView().drawRadius,
                            getDeviceView().rotationCenter.y + getDeviceView().drawRadius
                        ), 0f, -180f
                    )
                }
            }
        } else {
            drawPartialArc()
        }
        getDeviceView().drawShape(path, color, strokeWidth, filled)
    }

    /**
     * Draws a 14-unit-wide circle around rotationCenter as the fill marker: a move to angle 0,
     * then appendArcCurve tracing from -360 back up to 0.
     */
    open fun buildCirclePoints(fullCircle: Boolean): ArrayList<MathToolPointData> {
        val circlePoints = ArrayList<MathToolPointData>()

        val half = 14f / 2

        val itemX = ((rotationCenter.x + half *
                Math.cos(Math.toRadians(0.0))).toFloat() - origin.x) / size.x
        val itemY = ((rotationCenter.y + half * Math.sin(Math.toRadians(0.0))).toFloat() - origin.y) / size.y
        val startPoint = MathToolPointData(
            PointF(itemX, itemY),
            BezierPathType.BezierPathTypeMoveToPoint
        )
        circlePoints.add(startPoint)
        // The marker is always traced as a whole circle
        appendArcCurve(0.0, -360.0, PointF(14f, 14f), circlePoints)

        return circlePoints
    }

    /**
     * Commits a full circle as two closed rings. The outer ring moves to angle 0, runs forward to
     * -360 and closes with a line. The inner ring starts with its own move and is traced from -360
     * back to 0, the opposite direction. It sets the band diameters itself, so it does not depend
     * on an earlier marker.
     */
    open fun completeFullCircle() {
        var sx: Float
        var sy: Float

        val shapeData = buildShapeData()

        val corners = ArrayList<MathToolPointData>()
        _minCorner.set(diameter.x - strokeWidth, diameter.y - strokeWidth)
        _maxCorner.set(diameter.x + strokeWidth, diameter.y + strokeWidth)
        // Initial point
        sx = ((rotationCenter.x + (_maxCorner.x / 2)
            .toDouble() * Math.cos(Math.toRadians(0.0))).toFloat() - origin.x) / size.x
        sy = ((rotationCenter.y + (_maxCorner.y / 2)
            .toDouble() * Math.sin(Math.toRadians(0.0))).toFloat() - origin.y) / size.y
        corners.add(MathToolPointData(PointF(sx, sy), BezierPathType.BezierPathTypeMoveToPoint))

        appendArcRange(0.0, -360.0, _maxCorner, corners)
        corners.add(
            MathToolPointData(
                PointF(
                    ((rotationCenter.x + (_maxCorner.x / 2)
                        .toDouble() * Math.cos(Math.toRadians(0.0))).toFloat() - origin.x) / size.x,
                    ((rotationCenter.y + (_maxCorner.y / 2) *
                            Math.sin(Math.toRadians(0.0))).toFloat() - origin.y) / size.y
                ),
                BezierPathType.BezierPathTypeAddLineToPoint
            )
        )
        corners.add(
            MathToolPointData(
                PointF(
                    ((rotationCenter.x + (_minCorner.x / 2)
                        .toDouble() * Math.cos(Math.toRadians(0.0))).toFloat() - origin.x) / size.x,
                    ((rotationCenter.y + (_minCorner.y / 2)
                        .toDouble() * Math.sin(Math.toRadians(0.0))).toFloat() - origin.y) / size.y
                ),
                BezierPathType.BezierPathTypeMoveToPoint
            )
        )
        appendArcCurve(0.0, -360.0, _minCorner, corners)
        corners.add(
            MathToolPointData(
                PointF(
                    ((rotationCenter.x + (_minCorner.x / 2)
                        .toDouble() * Math.cos(Math.toRadians(0.0))).toFloat() - origin.x) / size.x,
                    ((rotationCenter.y + (_minCorner.y / 2)
                        .toDouble() * Math.sin(Math.toRadians(0.0))).toFloat() - origin.y) / size.y
                ),
                BezierPathType.BezierPathTypeAddLineToPoint
            )
        )
        shapeData.pointDataList.addAll(corners)

        dispatchShape(shapeData)
    }

    /**
     * Samples from start to start + sweep in 0.1-degree steps, counting up for a non-negative
     * sweep and down otherwise. Every sample is a quad-curve point at half of curShapeSize from
     * rotationCenter, offset by origin and scaled by size. A zero sweep yields only the start
     * point.
     */
    fun appendArcRange(
        start: Double,
        sweep: Double,
        curShapeSize: PointF,
        list: ArrayList<MathToolPointData>
    ) {
        var _ang: Double
        val dAng = 0.1

        val shapeScale = size.x
        val origin = origin

        val end = start + sweep

        if (sweep >= 0) {
            _ang = start
            while (_ang <= end) {
                val point = PointF(
                    ((rotationCenter.x + (curShapeSize.x / 2) * Math.cos(Math.toRadians(_ang)))
                        .toFloat() - origin.x) / shapeScale,
                    ((rotationCenter.y + (curShapeSize.y / 2).toDouble() *
                            Math.sin(Math.toRadians(_ang))).toFloat() - origin.y) / size.y
                )
                val item = MathToolPointData(
                    point,
                    BezierPathType.BezierPathTypeAddQuadCurveToPoint
                )

                list.add(item)
                _ang += dAng
            }
        } else {
            _ang = start
            while (_ang >= end) {
                val point = PointF(
                    ((rotationCenter.x + (curShapeSize.x / 2) * Math.cos(Math.toRadians(_ang)))
                        .toFloat() - origin.x) / shapeScale,
                    ((rotationCenter.y + (curShapeSize.y / 2).toDouble() *
                            Math.sin(Math.toRadians(_ang))).toFloat() - origin.y) / size.y
                )
                val item = MathToolPointData(
                    point,
                    BezierPathType.BezierPathTypeAddQuadCurveToPoint
                )

                list.add(item)
                _ang -= dAng
            }
        }
    }

    /**
     * Preview of a partial arc in view coordinates. The arc start subtracts the rotation held in
     * the view matrix, so the arc lines up with the view as it is drawn on screen, and
     * currentAngle is used as the sweep.
     */
    open fun drawPartialArc() {
        path.moveTo(
            (getDeviceView().rotationCenter.x + diameter.x / 2 * Math.cos(Math.toRadians(startAngle)))
                .toFloat(),
            (getDeviceView().rotationCenter.y / 2.0f + diameter.y / 2.0 * Math.sin(
                Math.toRadians(startAngle)
            )).toFloat()
        )
        path.addArc(
            RectF(
                getDeviceView().rotationCenter.x - getDeviceView().drawRadius,
                getDeviceView().rotationCenter.y - getDeviceView().drawRadius,
                getDeviceView().rotationCenter.x + getDeviceView().drawRadius,
                getDeviceView().rotationCenter.y + getDeviceView().drawRadius
            ),
            startAngle.toFloat() - getRotationDegrees(getDeviceView().viewMatrix),
            currentAngle.toFloat()
        )
    }

    companion object

}
