package com.evnenor.utility

import android.os.Build
import android.view.MotionEvent

/**
 * An unknown pointerId makes findPointerIndex return -1 and getX throw; the stack trace is printed
 * and 0 is returned.
 */
fun MotionEvent.getPointerX(pointerId: Int): Float {
    return try {
        getX(findPointerIndex(pointerId))
    } catch (e: Exception) {
        e.printStackTrace()
        0f
    }
}

/**
 * Same fallback to 0 as getPointerX for an unknown pointer.
 */
fun MotionEvent.getPointerY(pointerId: Int): Float {
    return try {
        getY(findPointerIndex(pointerId))
    } catch (e: Exception) {
        e.printStackTrace()
        0f
    }
}

/**
 * Questions about a MotionEvent that the tools ask: which pointer acts, which input device it
 * comes from (finger, stylus, eraser end, mouse, touchpad scroll) and a copy of one pointer.
 */
object MotionEventUtility {

    @JvmStatic
    fun getPointerX(event: MotionEvent, pointerId: Int): Float = event.getPointerX(pointerId)

    @JvmStatic
    fun getPointerY(event: MotionEvent, pointerId: Int): Float = event.getPointerY(pointerId)

    @JvmStatic
    fun getX(event: MotionEvent, pointerIndex: Int): Float = event.getX(pointerIndex)

    @JvmStatic
    fun getY(event: MotionEvent, pointerIndex: Int): Float = event.getY(pointerIndex)

    /** Index of the pointer that the action (down, up, pointer down/up) is about. */
    @JvmStatic
    fun getPointerIndex(event: MotionEvent): Int = event.actionIndex

    /** Id of the pointer that the action is about. */
    @JvmStatic
    fun getActionPointerId(event: MotionEvent): Int = event.getPointerId(event.actionIndex)

    @JvmStatic
    fun getPointerId(event: MotionEvent): Int = getActionPointerId(event)

    @JvmStatic
    fun pointerIdOf(event: MotionEvent): Int = getActionPointerId(event)

    @JvmStatic
    fun isMultiTouch(event: MotionEvent): Boolean = event.pointerCount > 1

    /** A right mouse button or a stylus barrel button. */
    @JvmStatic
    fun isSecondaryInput(event: MotionEvent): Boolean =
        event.buttonState and (MotionEvent.BUTTON_SECONDARY or MotionEvent.BUTTON_STYLUS_PRIMARY) != 0

    @JvmStatic
    fun isTouchEvent(event: MotionEvent): Boolean =
        event.getToolType(event.actionIndex) == MotionEvent.TOOL_TYPE_FINGER

    @JvmStatic
    fun isMouseEvent(event: MotionEvent): Boolean =
        event.getToolType(event.actionIndex) == MotionEvent.TOOL_TYPE_MOUSE

    /** A mouse pointer on a touch device: the first pointer is a mouse. */
    @JvmStatic
    fun isMouseOnTablet(event: MotionEvent): Boolean =
        event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE

    /** A mouse with a button other than the primary one pressed. */
    @JvmStatic
    fun isSpecialTouch(event: MotionEvent): Boolean =
        isMouseOnTablet(event) &&
            event.buttonState and (MotionEvent.BUTTON_SECONDARY or MotionEvent.BUTTON_TERTIARY) != 0

    /** A wheel or touchpad scroll. */
    @JvmStatic
    fun isScrollEvent(event: MotionEvent): Boolean = event.actionMasked == MotionEvent.ACTION_SCROLL

    /** A two-finger swipe on a touchpad, delivered as one pointer. */
    @JvmStatic
    fun isScrollGesture(event: MotionEvent): Boolean =
        isScrollEvent(event) || (Build.VERSION.SDK_INT >= 34 &&
            event.classification == MotionEvent.CLASSIFICATION_TWO_FINGER_SWIPE)

    @JvmStatic
    fun isStylusEvent(event: MotionEvent): Boolean = isStylus(event, event.actionIndex)

    @JvmStatic
    fun isStylus(event: MotionEvent, pointerIndex: Int): Boolean =
        event.getToolType(pointerIndex) == MotionEvent.TOOL_TYPE_STYLUS

    @JvmStatic
    fun isStylusPointer(event: MotionEvent, pointerIndex: Int): Boolean = isStylus(event, pointerIndex)

    /** A stylus with one of its barrel buttons pressed. */
    @JvmStatic
    fun isStylusButtonEvent(event: MotionEvent): Boolean =
        isStylusEvent(event) &&
            event.buttonState and (MotionEvent.BUTTON_STYLUS_PRIMARY or MotionEvent.BUTTON_STYLUS_SECONDARY) != 0

    /** The eraser end of a stylus. */
    @JvmStatic
    fun isEraser(event: MotionEvent, pointerIndex: Int): Boolean =
        event.getToolType(pointerIndex) == MotionEvent.TOOL_TYPE_ERASER

    @JvmStatic
    fun isEraserPointer(event: MotionEvent, pointerIndex: Int): Boolean = isEraser(event, pointerIndex)

    /** The eraser end, or the tip with the barrel button that erases. */
    @JvmStatic
    fun isEraserAction(event: MotionEvent, pointerIndex: Int): Boolean =
        isEraser(event, pointerIndex) ||
            (isStylus(event, pointerIndex) && event.buttonState and MotionEvent.BUTTON_STYLUS_PRIMARY != 0)

    /** Whether the device reports a contact size for the pointer. */
    @JvmStatic
    fun hasTouchSize(event: MotionEvent, pointerIndex: Int): Boolean =
        event.getTouchMajor(pointerIndex) > 0f

    /**
     * A single-pointer event with the given action for pointer [pointerIndex] of [event], at its
     * position and with its id; the caller recycles it.
     */
    @JvmStatic
    fun createPointerEvent(pointerIndex: Int, action: Int, event: MotionEvent): MotionEvent {
        val properties = MotionEvent.PointerProperties()
        event.getPointerProperties(pointerIndex, properties)
        val coords = MotionEvent.PointerCoords()
        event.getPointerCoords(pointerIndex, coords)
        return MotionEvent.obtain(
            event.downTime, event.eventTime, action, 1, arrayOf(properties), arrayOf(coords),
            event.metaState, event.buttonState, event.xPrecision, event.yPrecision,
            event.deviceId, event.edgeFlags, event.source, event.flags
        )
    }
}

/** Whether pointer [pointerIndex] is a stylus tip. */
fun MotionEvent.isStylus(pointerIndex: Int): Boolean = MotionEventUtility.isStylus(this, pointerIndex)

/** Whether pointer [pointerIndex] is the eraser end of a stylus. */
fun MotionEvent.isEraser(pointerIndex: Int): Boolean = MotionEventUtility.isEraser(this, pointerIndex)

/** Id of the pointer that the action is about. */
val MotionEvent.pointerId: Int
    get() = MotionEventUtility.getActionPointerId(this)
