package com.weltaren.animationscreen.prometheanengagementapps.interfaces

import android.view.MotionEvent

/**
 * Base interface for touch operations.
 */
interface ITouchDetector {
    /**
     * Handles all touch events for this engagement apps touch operation.
     * After selected the right operation that engagement apps manipulator operates.
     *
     * @param event a [MotionEvent] current touch event.
     *
     * @return `true` if this event is used to touch, otherwise `false`.
     */
    fun detectTouch(event: MotionEvent) : Boolean
}
