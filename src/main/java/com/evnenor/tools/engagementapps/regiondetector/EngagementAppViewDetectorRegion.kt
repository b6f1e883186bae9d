/*
 * Gives a touch region covering the whole view, from its translation out to its translation plus
 * its size.
 */
package com.evnenor.tools.engagementapps.regiondetector

import android.graphics.Path
import android.graphics.RectF

import com.evnenor.tools.engagementapps.views.EngagementAppBaseView

class EngagementAppViewDetectorRegion(val appView: EngagementAppBaseView) :
    ViewPathTouchDetector(appView) {

    override fun buildPath(): Path {
        val viewSize = appView.viewSize
        val viewTranslation = appView.viewTranslation

        // For example, translation (10, 20) and size (100, 50) give left 10, top 20, right 110,
        // bottom 70.
        val left = viewTranslation.x
        val right = viewTranslation.x + viewSize.x
        val top = viewTranslation.y
        val bottom = viewTranslation.y + viewSize.y

        val path = Path()
        path.addRect(RectF(left, top, right, bottom), Path.Direction.CW)
        path.close()

        return path
    }
}
