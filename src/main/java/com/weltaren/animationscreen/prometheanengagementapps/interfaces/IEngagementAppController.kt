package com.weltaren.animationscreen.prometheanengagementapps.interfaces

import android.view.MotionEvent
import com.evnenor.tools.engagementapps.enums.EngagementAppType

/**
 * Base interface for engagement app controllers.
 */
interface IEngagementAppController {
    /**
     * Return view interface of engagement app.
     */
    val view : IEngagementAppView

    /**
     * Return type of engagement app.
     */
    val appType: EngagementAppType

    /**
     * Handle touch events for engagement app.
     *
     * @param event a [MotionEvent] current touch event
     *
     * @return `true` if the event is handled, false otherwise.
     */
    fun handleTouch(event: MotionEvent): Boolean
}
