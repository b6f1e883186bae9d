/*
 * Gives a touch region covering exactly the view's zoomRect, clipped to the view's hit rectangle.
 */
package com.evnenor.tools.engagementapps.regiondetector

import android.graphics.Path
import android.graphics.RectF

import com.evnenor.tools.engagementapps.views.EngagementAppBaseView

class EngagementAppViewZoomRegion(val appView: EngagementAppBaseView) : ViewPathTouchDetector(appView) {

    override fun buildPath(): Path {
        val path = Path()

        path.addRect(RectF(appView.zoomRect), Path.Direction.CW)
        path.close()

        return path
    }
}
