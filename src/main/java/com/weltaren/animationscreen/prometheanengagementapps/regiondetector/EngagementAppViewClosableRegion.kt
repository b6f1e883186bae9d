/*
 * Defines the touch region of an engagement app's close control as a path holding the single
 * rectangle closeRect, which ViewPathTouchDetector clips to the view bounds when hit testing.
 */
package com.weltaren.animationscreen.prometheanengagementapps.regiondetector

import android.graphics.Path
import android.graphics.RectF
import com.weltaren.animationscreen.prometheanengagementapps.views.EngagementAppBaseView

class EngagementAppViewClosableRegion(
    private val engagementAppView: EngagementAppBaseView
) : ViewPathTouchDetector(engagementAppView) {

    override fun createPath(): Path {
        val path = Path()
        val closeRect = engagementAppView.closeRect
        path.addRect(RectF(closeRect), Path.Direction.CW)
        path.close()
        return path
    }
}
