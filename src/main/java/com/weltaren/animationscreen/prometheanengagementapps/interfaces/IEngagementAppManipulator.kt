package com.weltaren.animationscreen.prometheanengagementapps.interfaces

import android.view.MotionEvent

/**
 * Base definition for manipulators that select a display engagement app and operates with it.
 */
interface IEngagementAppManipulator {
    /**
     * Select an engagement app and apply effects to that app.
     *
     * @param event a [MotionEvent] current touch event.
     *
     * @return `true` if this event is used to touch an engagement app, otherwise `false`.
     */
    fun manipulate(event: MotionEvent) : Boolean
}
