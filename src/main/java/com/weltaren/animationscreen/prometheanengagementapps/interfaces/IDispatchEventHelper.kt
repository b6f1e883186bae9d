package com.weltaren.animationscreen.prometheanengagementapps.interfaces

import android.view.MotionEvent

/**
 * Defines helper API for engagement apps dispatch event.
 */
interface IDispatchEventHelper {
    /**
     * Dispatch touch event to engagement apps.
     *
     * @param eventObj [MotionEvent] object contains information how user interact with engagement apps.
     *
     * @return `true` if the [MotionEvent] is handled, `false` otherwise.
     */
    fun dispatchTouchEvent(eventObj: MotionEvent) : Boolean
}
