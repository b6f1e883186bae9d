/*
 * Exposes an app's type and view together with a touch entry point that returns a Boolean.
 */
package com.evnenor.tools.engagementapps.interfaces

import android.view.MotionEvent
import com.evnenor.tools.engagementapps.enums.EngagementAppType

interface IEngagementAppController {

    val type: EngagementAppType

    val view: IEngagementAppView

    fun handleTouch(event: MotionEvent): Boolean
}
