package com.talsarex.protractor.draw

import android.graphics.Color
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import com.evnenor.utility.MotionEventUtility
import com.evnenor.utility.mapPoint
import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.protractor.draw.data.MathToolPointData
import com.talsarex.protractor.draw.data.MathToolShapeObjectData
import com.talsarex.protractor.draw.interfaces.ICreateShapeData
import com.talsarex.protractor.interfaces.IProtractorDeviceView
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Gesture part of a shape drawn along the protractor: one finger turning about the protractor
 * centre gives a start angle and a sweep; lifting it hands the radius and arc points, normalised
 * to the shape bounds, to the listener.
 */
abstract class CreateShapeDataBase(
    view: IProtractorDeviceView,
    multiFingerPointerManager: MultiFingerPointerManager
) : ICreateShapeData {

    enum class DirectionLock {
        DirectionLockNone,
        DirectionLockForward,
        DirectionLockBackward
    }

    private val deviceView: IProtractorDeviceView = view
    private val pointerManager: MultiFingerPointerManager = multiFingerPointerManager

    var protractorType: DrawCircleType = DrawCircleType.HalfCircleType
        private set
    var color = Color.BLACK
    var borderWidth = 1.0f
        private set
    var listener: ((MathToolShapeObjectData?) -> Unit)? = null

    /** Angle of the first touch about the centre, in screen degrees. */
    var startAngle = 0.0

    /** Signed angle turned since the first touch, in degrees. */
    var sweepAngle = 0.0

    var directionLock = DirectionLock.DirectionLockNone

    /** Preview of the shape, in view coordinates. */
    val path = Path()

    /** Bounds of the finished shape in screen coordinates, padded by the border. */
    val pathSize = PointF()
    val pathOffset = PointF()

    /** Protractor centre, mapped through the view matrix like the touches. */
    val center = PointF()

    /** Diameter of the circle the shape is drawn along. */
    val shapeSize = PointF()

    val touchStart = PointF()
    var pointerIds: List<Int> = mutableListOf()
    var activePointerId = MotionEvent.INVALID_POINTER_ID

    val viewSize: PointF
        get() = PointF(getDeviceView().viewSize)

    open fun getDeviceView(): IProtractorDeviceView = deviceView

    open fun getPointerManager(): MultiFingerPointerManager = pointerManager

    abstract fun getRadiusPoints(): MutableList<MathToolPointData>

    abstract fun getArcPoints(): MutableList<MathToolPointData>

    override fun setProtractorType(protractorType: DrawCircleType) {
        this.protractorType = protractorType
    }

    override fun setFillColor(fillColor: Int) {
        color = fillColor
    }

    override fun setBorderWidth(borderWidth: Float) {
        this.borderWidth = borderWidth
    }

    override fun setShapeDataListener(shapeDataListener: (MathToolShapeObjectData?) -> Unit) {
        listener = shapeDataListener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                directionLock = DirectionLock.DirectionLockNone
                return onPointerDown(event)
            }
            MotionEvent.ACTION_MOVE -> {
                onPointerMove(event)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                if (!isPointerTracked(event) || activePointerId != event.getPointerId(event.actionIndex)) {
                    return false
                }
                // Bounds are taken from the preview before it is cleared on the view.
                updateBounds()
                path.reset()
                getDeviceView().drawShape(path, color, borderWidth, false)
                if (event.actionMasked != MotionEvent.ACTION_CANCEL) {
                    commitShape()
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID
                return true
            }
            else -> return true
        }
    }

    /** Bounds of the preview mapped to screen coordinates, grown by the border on every side. */
    open fun updateBounds() {
        val bounds = RectF()
        path.transform(getDeviceView().viewMatrix)
        path.computeBounds(bounds, true)
        pathSize.set(bounds.width() + 2 * borderWidth, bounds.height() + 2 * borderWidth)
        pathOffset.set(bounds.left - borderWidth, bounds.top - borderWidth)
    }

    fun isPointerTracked(event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_POINTER_DOWN && event.actionMasked != MotionEvent.ACTION_POINTER_UP) {
            return true
        }
        return pointerIds.contains(event.getPointerId(event.actionIndex))
    }

    /** Radius points come first: the arc points continue from where they end. */
    open fun commitShape() {
        val points = ArrayList<MathToolPointData>()
        points.addAll(getRadiusPoints())
        points.addAll(getArcPoints())
        listener?.invoke(
            MathToolShapeObjectData(points, PointF(pathSize.x, pathSize.y), PointF(pathOffset.x, pathOffset.y), fillColor = color)
        )
    }

    /**
     * Once the drag is locked to a direction, a sweep more than a quarter turn past the
     * protractor's own angle is sent to the far end of the half circle.
     */
    fun clampAngle(angle: Double): Double {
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

    /** Takes the one finger the pointer manager gave this protractor; more fingers are refused. */
    open fun onPointerDown(event: MotionEvent): Boolean {
        pointerIds = getPointerManager().getPointers(getDeviceView())
        if (pointerIds.isEmpty() || !isPointerTracked(event) || pointerIds.size > 1) {
            return false
        }

        sweepAngle = 0.0
        center.set(mapPoint(getDeviceView().viewMatrix, PointF(viewSize.x / 2, viewSize.y / 2)))
        val radius = getDeviceView().drawRadius
        shapeSize.set(radius * 2, radius * 2)

        val x = MotionEventUtility.getPointerX(event, pointerIds[0])
        val y = MotionEventUtility.getPointerY(event, pointerIds[0])
        touchStart.set(x, y)
        startAngle = Math.toDegrees(atan2((y - center.y).toDouble(), (x - center.x).toDouble()))
        // atan2 gives -180..180; a protractor turned 180 or more counts its angles in 0..360.
        if (getDeviceView().angle >= 180 && startAngle <= 0) {
            startAngle += 360
        }
        activePointerId = pointerIds[0]
        return true
    }

    /** The sweep is the signed angle between the first touch and the finger, about the centre. */
    open fun onPointerMove(event: MotionEvent): Boolean {
        if (pointerIds.isEmpty() || activePointerId == MotionEvent.INVALID_POINTER_ID) {
            return false
        }
        val x = MotionEventUtility.getPointerX(event, pointerIds[0])
        val y = MotionEventUtility.getPointerY(event, pointerIds[0])

        val x1 = touchStart.x - center.x
        val y1 = touchStart.y - center.y
        val x2 = x - center.x
        val y2 = y - center.y
        val len = sqrt(x1 * x1 + y1 * y1) * sqrt(x2 * x2 + y2 * y2)

        var rotation = 0.0
        if (abs(len) >= 1e-6f) {
            val cos = ((x1 * x2 + y1 * y2) / len).toDouble().coerceIn(-1.0, 1.0)
            rotation = Math.toDegrees(acos(cos))
        }
        if (x1 * y2 - x2 * y1 < 0) {
            rotation = -rotation
        }
        sweepAngle = rotation

        // The direction is fixed once per gesture, the first time the drag passes a quarter turn.
        if (directionLock == DirectionLock.DirectionLockNone) {
            if (sweepAngle > 90) {
                directionLock = DirectionLock.DirectionLockForward
            } else if (sweepAngle < -90) {
                directionLock = DirectionLock.DirectionLockBackward
            }
        }
        return true
    }
}
