/*
 * Defines the touch region of an engagement app's zoom control as a path of the single rectangle
 * zoomRect, which ViewPathTouchDetector clips to the view bounds when hit testing.
 */
package com.weltaren.animationscreen.prometheanengagementapps.regiondetector

import android.graphics.Path
import android.graphics.RectF
import com.weltaren.animationscreen.prometheanengagementapps.views.EngagementAppBaseView

class EngagementAppViewZoomRegion(
    private val engagementAppView: EngagementAppBaseView
) : ViewPathTouchDetector(engagementAppView) {

    override fun createPath(): Path {
        val path = Path()
        val zoomRect = engagementAppView.zoomRect
        path.addRect(RectF(zoomRect), Path.Direction.CW)
        path.close()
        return path
    }
}
