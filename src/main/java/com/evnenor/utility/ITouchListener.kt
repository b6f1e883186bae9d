package com.evnenor.utility

import android.view.KeyEvent
import android.view.MotionEvent

/**
 * Receives what a tool's view sees: each touch event for the tool's own handling, the single
 * steps of a touch, taps, long presses, generic motion and key events. A tool overrides the ones
 * it handles.
 */
interface ITouchListener {

    /** The tool types (MotionEvent.TOOL_TYPE_*) that the tool takes where the device restricts them. */
    fun getSupportedToolTypes(): Set<Int?> = ALL_TOOL_TYPES

    fun supportedToolTypes(): Set<Int?> = getSupportedToolTypes()

    fun acceptsTouch(ev: MotionEvent): Boolean = true

    /** Returns whether the tool goes on with the event. */
    fun onTouchEvent(ev: MotionEvent): Boolean = acceptsTouch(ev)

    fun onGenericMotionEvent(ev: MotionEvent) {}

    fun onGenericMotion(ev: MotionEvent) = onGenericMotionEvent(ev)

    fun onTouchDown(event: MotionEvent) {}

    fun onTouchMove(x: Float, y: Float) {}

    fun onTouchUp() {}

    fun onTouchCancel() {}

    fun onTap(x: Float, y: Float) {}

    fun onLongPress(x: Float, y: Float) {}

    /** Returns whether the tool consumed the key. */
    fun dispatchKeyEvent(event: KeyEvent?): Boolean = false

    companion object {
        @JvmField
        val ALL_TOOL_TYPES: Set<Int?> = setOf(
            MotionEvent.TOOL_TYPE_UNKNOWN,
            MotionEvent.TOOL_TYPE_FINGER,
            MotionEvent.TOOL_TYPE_STYLUS,
            MotionEvent.TOOL_TYPE_MOUSE,
            MotionEvent.TOOL_TYPE_ERASER
        )
    }
}
