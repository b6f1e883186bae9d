/*
 * Defines the touch region of an engagement app's resize control as a path of the single rectangle
 * resizeRect, which ViewPathTouchDetector clips to the view bounds when hit testing.
 */
package com.weltaren.animationscreen.prometheanengagementapps.regiondetector

import android.graphics.Path
import android.graphics.RectF
import com.weltaren.animationscreen.prometheanengagementapps.views.EngagementAppBaseView

class EngagementAppViewResizeRegion(
    private val engagementAppView: EngagementAppBaseView
) : ViewPathTouchDetector(engagementAppView) {
    override fun createPath(): Path {
        val path = Path()
        val resizeRect = engagementAppView.resizeRect
        path.addRect(RectF(resizeRect), Path.Direction.CW)
        path.close()
        return path
    }
}
