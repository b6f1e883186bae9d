/*
 * MotionEvent helpers used by the touch code: one picks the pointer id an action refers to, and
 * two classify the tool type of a pointer. The eraser and pen checks both read getToolType for the
 * given index, which must be valid for the event.
 */
package com.weltaren.whiteboard.sdk.source.touch

import android.view.MotionEvent

/**
 * DOWN, UP and CANCEL read index 0, while pointer, hover and scroll actions use actionIndex.
 * ACTION_MOVE and any other action throw, so callers must not use this for moves.
 */
fun MotionEvent.getActivePointerId() = when (actionMasked) {
    MotionEvent.ACTION_UP,
    MotionEvent.ACTION_CANCEL,
    MotionEvent.ACTION_DOWN -> getPointerId(0)
    MotionEvent.ACTION_SCROLL,
    MotionEvent.ACTION_HOVER_EXIT,
    MotionEvent.ACTION_HOVER_MOVE,
    MotionEvent.ACTION_HOVER_ENTER,
    MotionEvent.ACTION_POINTER_UP,
    MotionEvent.ACTION_POINTER_DOWN -> getPointerId(actionIndex)
    else -> throw UnsupportedMotionEventActionException(actionMasked)
}

/**
 * True for the eraser tool type and for tool type 100.
 */
fun MotionEvent.isEraser(pointerIndex: Int) =
    getToolType(pointerIndex) == MotionEvent.TOOL_TYPE_ERASER ||
    getToolType(pointerIndex) == 100

@Suppress("DEPRECATION")
fun MotionEvent.isPen(pointerIndex: Int) =
    when (getToolType(pointerIndex)) {
        MotionEvent.TOOL_TYPE_FINGER,
        MotionEvent.TOOL_TYPE_UNKNOWN,
        MotionEvent.TOOL_TYPE_MOUSE -> false
        // This branch returns false when the type is 100, so only stylus and eraser report true.
        MotionEvent.TOOL_TYPE_STYLUS,
        MotionEvent.TOOL_TYPE_ERASER,
        100 -> getToolType(pointerIndex) != 100
        else -> false
    }
