package com.talsarex.common.operationdetectors

import android.graphics.Point
import android.graphics.PointF
import android.view.MotionEvent
import com.evnenor.utility.MotionEventUtility
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.interfaces.IMeasureDeviceView
import com.talsarex.common.interfaces.ITouchRegion
import com.talsarex.common.view.MeasureDeviceView

/**
 * Resizes a measuring device by dragging one of its scalable regions. Subclasses say how a drag
 * turns into a size, and which point of the device stays in place.
 */
abstract class MeasureDeviceScaleOperation(
    measureView: MeasureDeviceView,
    multiFingerPointerManager: MultiFingerPointerManager
) : BaseMeasureDeviceOperation(measureView) {

    abstract val viewInternal: IMeasureDeviceView

    abstract val pointerManagerInternal: MultiFingerPointerManager

    private val lastPosition = PointF()
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    /** Size change for a drag from previous to current, both in parent coordinates. */
    abstract fun computeScaleFactor(previous: PointF, current: PointF): Float

    /** Sets newSize, which holds the old size, to the size after the scale and returns it. */
    abstract fun computeScaledSize(newSize: Point, scaleFactor: Float): Point

    /** Shift of the device that keeps its fixed point in place when it goes from oldSize to newSize. */
    abstract fun computeTranslation(oldSize: Point, newSize: Point): PointF

    /** The scalable region that the gesture started on. */
    abstract fun onRegionTouched(region: ITouchRegion)

    override fun checkStart(event: MotionEvent): Boolean {
        val index = event.actionIndex
        val x = event.getX(index)
        val y = event.getY(index)
        val region = measureDeviceView.scalableRegions.firstOrNull { it.contains(x, y) } ?: return false
        onRegionTouched(region)
        startOperation(event)
        return true
    }

    /** Remembers the pointer that started the drag and where it was. */
    open fun startOperation(event: MotionEvent) {
        activePointerId = MotionEventUtility.getActionPointerId(event)
        lastPosition.set(event.getX(event.actionIndex), event.getY(event.actionIndex))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val index = event.findPointerIndex(activePointerId)
                if (index < 0) {
                    return false
                }
                val current = PointF(event.getX(index), event.getY(index))
                val scaleFactor = computeScaleFactor(PointF(lastPosition.x, lastPosition.y), current)
                lastPosition.set(current.x, current.y)
                val oldSize = Point(viewInternal.viewSize)
                val newSize = computeScaledSize(Point(oldSize), scaleFactor)
                // The width stays within the limits the device was created with.
                if (measureDeviceView.maxWidth > 0 && newSize.x > measureDeviceView.maxWidth ||
                    measureDeviceView.minWidth > 0 && newSize.x < measureDeviceView.minWidth
                ) {
                    return true
                }
                resizeView(oldSize, newSize)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
                return true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (MotionEventUtility.getActionPointerId(event) == activePointerId) {
                    activePointerId = MotionEvent.INVALID_POINTER_ID
                }
                return true
            }
            else -> return activePointerId != MotionEvent.INVALID_POINTER_ID
        }
    }

    /** Gives the device its new size, shifted so that its fixed point stays in place. */
    open fun resizeView(oldSize: Point, newSize: Point) {
        shiftViewMatrix(oldSize, newSize)
        measureDeviceView.setViewSize(newSize)
    }

    /** Moves the device by the translation that keeps its fixed point in place. */
    fun shiftViewMatrix(oldSize: Point, newSize: Point) {
        val translation = computeTranslation(oldSize, newSize)
        measureDeviceView.translationX += translation.x
        measureDeviceView.translationY += translation.y
    }
}
