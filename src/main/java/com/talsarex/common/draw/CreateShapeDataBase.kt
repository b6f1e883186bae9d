/*
 * Turns a one-finger drag around a device view's rotation center into a shape. A touch-down
 * records the center and the start angle, each move measures the signed turn from the start, and
 * releasing the active pointer measures the drawn path, clears the preview and passes the finished
 * shape data to the listener. handleTouch routes events to onTouchDown, onTouchMove and the
 * release branch, and subclasses supply getLinePoints and getArcPoints. A successful onTouchDown
 * must come first: it sets activePointerId, and moves and releases are ignored without it.
 */
package com.talsarex.common.draw

import shapecallbacks.Function1Wrapper
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import com.evnenor.utility.MotionEventUtility
import com.evnenor.utility.mapPoint
import com.talsarex.common.draw.data.MathToolPointData
import com.talsarex.common.draw.data.MathToolShapeObjectData
import com.talsarex.common.draw.interfaces.ICreateShapeData
import com.talsarex.common.draw.interfaces.IDeviceViewDraw
import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.view.MeasureDeviceView
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

internal abstract class CreateShapeDataBase(
    draw: IDeviceViewDraw, multiFingerPointerManager: MultiFingerPointerManager,
    drawCallback: Function1<IDeviceViewDraw, Unit>,
) : ICreateShapeData {

    /**
     * Set by onTouchMove once the turn passes 90 degrees either way, cleared on every down, and
     * read by applyDirectionLock, which clamps only while a lock is set.
     */
    internal enum class DirectionLock {
        DirectionLockNone,
        DirectionLockForward,
        DirectionLockBackward
    }

    open var filled = false

    /**
     * Degrees from atan2 of the touch-down point around rotationCenter, so normally -180..180, but
     * shifted up by 360 in onTouchDown's wide-view case.
     */
    open var startAngle = 0.0

    /**
     * Signed angle between the start vector and the current vector, in -180..180; positive when
     * the cross product is positive.
     */
    open var currentAngle = 0.0

    open var lastAngle = 0.0

    /**
     * Running sum of the per-move changes, unwrapped across the ±180 seam; reset on each
     * successful touch-down.
     */
    open var totalRotation = 0.0

    /**
     * The cast means the draw argument must be a MeasureDeviceView, or construction throws
     * ClassCastException.
     */
    private val deviceView: MeasureDeviceView = draw as MeasureDeviceView

    private val pointerManager: MultiFingerPointerManager = multiFingerPointerManager

    private val drawCallback: Function1<IDeviceViewDraw, Unit> = drawCallback

    internal var directionLock: CreateShapeDataBase.DirectionLock = CreateShapeDataBase.DirectionLock.DirectionLockNone

    var color = Color.BLACK

    var strokeWidth = 1.0f

    override var circleType: DrawCircleType = DrawCircleType.FullCircleType

    var listener: Function1Wrapper? = null

    var rotationCenter = PointF()

    val touchStart = PointF()

    val path = Path()

    /**
     * size and origin are written by updatePathBounds; subclasses subtract origin and divide by
     * size to normalize committed points.
     */
    val size = PointF()

    val origin = PointF()

    val diameter = PointF()

    /**
     * Replaced from the pointer manager on each down; only the first id is used to read positions.
     */
    var pointerIds: List<Int> = mutableListOf()

    /**
     * INVALID_POINTER_ID outside a gesture; set on a successful down and cleared after a release
     * is handled.
     */
    var activePointerId = MotionEvent.INVALID_POINTER_ID

    /**
     * The passed value becomes strokeWidth, which also sets the path padding and the width of
     * outlines built by subclasses.
     */
    override fun setRadius(radius: Float) {
        if (radius != strokeWidth) {
            strokeWidth = radius
        }
    }

    /**
     * Every down, including an extra finger, clears the direction lock before onTouchDown decides
     * whether a gesture starts. A release counts only for the active pointer, and cancel discards
     * the shape instead of committing it.
     */
    override fun handleTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN,
            -> {
                directionLock =
                    DirectionLock.DirectionLockNone
                return onTouchDown(event)
            }
            MotionEvent.ACTION_MOVE -> {
                onTouchMove(event)
                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_UP,
            -> {
                if (!isPointerTracked(event)) {
                    // Ignore pointers that are not tracked
                    return false
                }

                val pointerId = event.getPointerId(event.actionIndex)
                if (activePointerId != pointerId) {
                    return false
                }
                // Bounds must be measured before the reset, because they come from the path's
                // contents; commitShape then normalizes points with the resulting size and origin.
                updatePathBounds()
                path.reset()
                // The emptied path is passed to the view with the stroke settings, so the preview
                // drawn during the drag is replaced.
                getDeviceView().drawShape(
                    path,
                    color,
                    strokeWidth,
                    false
                )
                if (event.actionMasked != MotionEvent.ACTION_CANCEL) {
                    commitShape()
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID
                return true
            }
            else -> return true
        }
    }

    /**
     * The draw mode value is stored as the color used for drawing and as the fill color of
     * committed shapes.
     */
    override fun setDrawMode(drawMode: Int) {
        if (drawMode != color) {
            color = drawMode
        }
    }

    override fun setShowCircle(filled: Boolean) {
        this.filled = filled
    }

    override fun setCallback(listener: Function1Wrapper?) {
        this.listener = listener
    }

    /**
     * While a lock is set, an angle past sweep + 90 snaps to the opposite end. With startAngle 30
     * and view angle 0, sweep is 30 and maxRot 120, so 130 becomes -180. With startAngle 150,
     * maxRot is 240, so the first test fails; -130 is at or below 150 - 270 = -120 and becomes
     * 180.
     */
    fun applyDirectionLock(angle: Double): Double {
        var newAngle = angle

        val sweep = abs(startAngle - getDeviceView().angle)
        val maxRot = sweep + 90

        if (directionLock != DirectionLock.DirectionLockNone) {
            if (maxRot <= 180 && newAngle >= maxRot) {
                newAngle = -180.0
            } else if (maxRot <= 270 && newAngle < 0.0) {
                if (sweep - 360 + 90 >= newAngle) {
                    newAngle = 180.0
                }
            }
        }

        return newAngle
    }

    /**
     * Transforms the path in place by the view's matrix, then samples positions at whole-unit
     * lengths from 0 up to the rounded length minus one and keeps their min and max. A path that
     * rounds to length 0 gives an empty rectangle.
     */
    open fun updatePathBounds() {
        val path = path
        path.transform((getDeviceView() as View).matrix)
        val pathBounds = run {
            val pathMeasure = PathMeasure(path, false)
            val pathLength = pathMeasure.length
            val pathLengthInt = pathLength.roundToInt()
            if (0 >= pathLengthInt) {
                RectF()
            } else {
                var left = 0.0f
                var top = 0.0f
                var right = 0.0f
                var bottom = 0.0f
                val pointCoordinates = FloatArray(2)
                pathMeasure.getPosTan(0.0f, pointCoordinates, null)
                left = pointCoordinates[0]
                top = pointCoordinates[1]
                right = left
                bottom = top
                for (i in 1 until pathLengthInt) {
                    pathMeasure.getPosTan(i.toFloat(), pointCoordinates, null)
                    val x = pointCoordinates[0]
                    val y = pointCoordinates[1]
                    if (left > x) {
                        left = x
                    }
                    if (top > y) {
                        top = y
                    }
                    if (right < x) {
                        right = x
                    }
                    if (bottom < y) {
                        bottom = y
                    }
                }
                RectF(left, top, right, bottom)
            }
        }
        val size = size
        val origin = origin
        // Flat bounds keep their raw size; otherwise strokeWidth pads every side. Bounds
        // 10,20,110,70 with stroke 4 give size 108×58 and origin 6,16.
        if (abs(pathBounds.width()) < 1e-6f || abs(pathBounds.height()) < 1e-6f) {
            size.set(pathBounds.width(), pathBounds.height())
            origin.set(pathBounds.left, pathBounds.top)
        } else {
            val strokeExtend = strokeWidth * 2
            size.set(pathBounds.width() + strokeExtend, pathBounds.height() + strokeExtend)
            origin.set(pathBounds.left - strokeWidth, pathBounds.top - strokeWidth)
        }
    }

    /**
     * Only pointer-down and pointer-up actions are checked against pointerIds; primary down, move,
     * up and cancel always pass.
     */
    fun isPointerTracked(event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_POINTER_DOWN && event.actionMasked != MotionEvent.ACTION_POINTER_UP) {
            return true
        }
        return pointerIds.contains(event.getPointerId(event.actionIndex))
    }

    /**
     * Copies size and origin into new PointF values so later gestures don't alter the data;
     * commitShape fills the empty point list.
     */
    fun buildShapeData(): MathToolShapeObjectData =
        MathToolShapeObjectData(ArrayList(), PointF(size.x, size.y), PointF(origin.x, origin.y), fillColor = color)

    abstract fun getArcPoints(): MutableList<MathToolPointData>

    abstract fun getLinePoints(): MutableList<MathToolPointData>

    open fun getDeviceView(): IDeviceViewDraw =
        deviceView as IDeviceViewDraw

    open fun getPointerManager(): MultiFingerPointerManager =
        pointerManager


    open fun getDrawCallback(): Function1<IDeviceViewDraw, Unit> =
        drawCallback

    /**
     * The draw callback runs before pointers are fetched. The gesture starts only when exactly one
     * tracked pointer is reported; otherwise it returns false and leaves activePointerId
     * unchanged.
     */
    open fun onTouchDown(event: MotionEvent): Boolean {
        getDrawCallback().invoke(getDeviceView())

        pointerIds = getPointerManager().getPointers(
            getDeviceView()
        )

        if (pointerIds.isEmpty() || !isPointerTracked(event) || pointerIds.size > 1) {
            return false
        }

        currentAngle = 0.0
        lastAngle = currentAngle
        totalRotation = 0.0

        val matrix: Matrix = getDeviceView().viewMatrix
        val coord = getDeviceView().rotationCenter
        // The view's rotation center is passed through mapPoint with the view matrix, and the
        // result becomes rotationCenter for all angle math in this gesture.
        mapPoint(matrix, coord)
        rotationCenter = coord

        diameter.set(getDeviceView().drawRadius * 2, getDeviceView().drawRadius * 2)

        val pos: PointF =
            PointF(
                MotionEventUtility.getPointerX(
                    event,
                    pointerIds[0]
                ),
                MotionEventUtility.getPointerY(
                    event,
                    pointerIds[0]
                )
            )
        touchStart.set(pos.x, pos.y)
        startAngle =
            Math.toDegrees(atan2(pos.y - rotationCenter.y, pos.x - rotationCenter.x).toDouble())

        // For views at 180 degrees or more, non-positive start angles move to the 180..360 range,
        // so -90 becomes 270.
        if (getDeviceView().angle >= 180 && startAngle <= 0) {
            startAngle = startAngle + 360
        }
        activePointerId = pointerIds[0]

        return true
    }

    /**
     * With center (0,0), start (10,0) and finger at (0,10), the cross product is 100 and the dot
     * product is 0. The cosine is 0, so the rotation is +90 degrees.
     */
    open fun onTouchMove(event: MotionEvent): Boolean {
        if (pointerIds.isEmpty() || activePointerId == MotionEvent.INVALID_POINTER_ID) {
            return false
        }

        val pos: PointF =
            PointF(
                MotionEventUtility.getPointerX(
                    event,
                    pointerIds[0]
                ),
                MotionEventUtility.getPointerY(
                    event,
                    pointerIds[0]
                )
            )

        val x1 = touchStart.x - rotationCenter.x
        val y1 = touchStart.y - rotationCenter.y
        val x2 = pos.x - rotationCenter.x
        val y2 = pos.y - rotationCenter.y

        // The sign of the cross product gives the rotation direction
        val rawRotation = x1 * y2 - x2 * y1
        val dot = x1 * x2 + y1 * y2
        val len = sqrt(
            (touchStart.x - rotationCenter.x)
                .pow(2) + (touchStart.y - rotationCenter.y).pow(2)
        ) * sqrt(
            (pos.x - rotationCenter.x)
                .pow(2) + (pos.y - rotationCenter.y).pow(2)
        )

        var rotation = 0.0
        // A finger on the center makes len near zero, so the rotation stays 0 instead of dividing
        // by zero. The cosine is clamped because rounding can push it just outside acos's domain.
        if (abs(len) >= 1e-6f) {
            var cos = (dot / len).toDouble()
            if (cos > 1) {
                cos = 1.0
            } else if (cos < -1) {
                cos = -1.0
            }
            rotation = kotlin.math.acos(cos)
            rotation = Math.toDegrees(rotation)
        }

        if (rawRotation < 0) {
            rotation = -rotation
        }

        currentAngle = rotation

        var normalizedCurrentAngle = rotation.toFloat()
        if (normalizedCurrentAngle < 0) {
            normalizedCurrentAngle += 360.0f
        }

        var normalizedLastAngle = lastAngle.toFloat()
        if (normalizedLastAngle < 0) {
            normalizedLastAngle += 360.0f
        }

        // Whether the angle grew, both taken in the 0..360 range
        val increase = normalizedCurrentAngle - normalizedLastAngle > 0

        // The same sign means no seam was crossed. A sign flip with last beyond ±90 is a wrap
        // through 180: last 170 to -170 reads as an increase, adding -170 + 360 - 170 = 20, while
        // -170 to 170 adds 170 - 360 + 170 = -20.
        if ((rotation >= 0 && lastAngle >= 0) || (rotation <= 0 && lastAngle <= 0)) {
            totalRotation += rotation - lastAngle
        } else if (rotation <= 0 && lastAngle >= 0) {
            if (increase) {
                if (lastAngle > 90.0) {
                    totalRotation += rotation + 360.0 - lastAngle
                } else {
                    totalRotation += rotation - lastAngle
                }
            } else {
                totalRotation += rotation - lastAngle
            }
        } else if (rotation >= 0 && lastAngle <= 0) {
            if (increase) {
                totalRotation += rotation - lastAngle
            } else {
                if (lastAngle < -90.0) {
                    totalRotation += rotation - 360.0 - lastAngle
                } else {
                    totalRotation += rotation - lastAngle
                }
            }
        }

        lastAngle = currentAngle

        // The first time the turn exceeds 90 degrees either way, the direction is locked until the
        // next down.
        if (directionLock == DirectionLock.DirectionLockNone) {
            if (currentAngle > 90) {
                directionLock = DirectionLock.DirectionLockForward
            } else if (currentAngle < -90) {
                directionLock = DirectionLock.DirectionLockBackward
            }
        }

        return true
    }

    /**
     * Line points go into the list before arc points, and each getter is called in that order.
     */
    open fun commitShape() {
        val shapeData = buildShapeData()
        val linePoints = getLinePoints()
        shapeData.pointDataList.addAll(linePoints)
        val arcPoints = getArcPoints()
        shapeData.pointDataList.addAll(arcPoints)
        dispatchShape(shapeData)
    }

    /**
     * With no listener the shape is dropped without notice.
     */
    open fun dispatchShape(shapeData: MathToolShapeObjectData) {
        val listener1 = listener ?: return
        listener1.invoke(shapeData)
    }

    companion object
}
