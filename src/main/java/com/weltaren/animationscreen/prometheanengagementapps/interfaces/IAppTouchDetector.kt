package com.weltaren.animationscreen.prometheanengagementapps.interfaces

import android.view.MotionEvent

/**
 * Base interface to define classes that detect and operate touch operations on engagement apps.
 */
interface IAppTouchDetector {
    /**
     * Handles a touch event for this engagement app touch operation.
     *
     * @param event a [MotionEvent] current touch event.
     *
     * @return `true` if this event is used to touch, otherwise `false`.
     */
    fun detectTouch(event: MotionEvent): Boolean

    /**
     * Set callback to be called when this touch operation need to disable an engagement app tool.
     *
     * @param callback callback taking one parameter that returns nothing.
     */
    fun setTouchCallback(callback: (MotionEvent) -> Unit)
}
