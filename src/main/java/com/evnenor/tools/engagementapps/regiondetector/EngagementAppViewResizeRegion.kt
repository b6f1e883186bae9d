/*
 * Gives a touch region covering exactly the view's resizeRect, clipped to the view's hit rectangle
 * by the base class.
 */
package com.evnenor.tools.engagementapps.regiondetector

import android.graphics.Path
import android.graphics.RectF

import com.evnenor.tools.engagementapps.views.EngagementAppBaseView

class EngagementAppViewResizeRegion(val appView: EngagementAppBaseView) :
    ViewPathTouchDetector(appView) {

    override fun buildPath(): Path {
        val path = Path()

        path.addRect(RectF(appView.resizeRect), Path.Direction.CW)
        path.close()

        return path
    }
}
