/*
 * Pairs a view with a pointer manager and holds an optional event callback, which is null until it
 * is assigned.
 */
package com.evnenor.tools.engagementapps.touchdetector

import android.view.MotionEvent
import com.evnenor.tools.engagementapps.helper.EngagementAppPointerManager
import com.evnenor.tools.engagementapps.interfaces.IAppTouchDetector
import com.evnenor.tools.engagementapps.views.EngagementAppBaseView

class EngagementAppTouchDetector(
    val view: EngagementAppBaseView,
    val pointerManager: EngagementAppPointerManager
) : IAppTouchDetector {

    var detector: ((MotionEvent) -> Unit)? = null
}
