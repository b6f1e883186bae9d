/*
 * Builds a hit-test path covering the whole engagement app view body, from its translation to its
 * translation plus its size, for use by ViewPathTouchDetector.
 */
package com.weltaren.animationscreen.prometheanengagementapps.regiondetector

import android.graphics.Path
import android.graphics.RectF
import com.weltaren.animationscreen.prometheanengagementapps.views.EngagementAppBaseView

class EngagementAppViewDetectorRegion(
    private val engagementAppView: EngagementAppBaseView
) : ViewPathTouchDetector(engagementAppView) {

    override fun createPath(): Path {
        val viewSize = engagementAppView.viewSize
        val viewTranslation = engagementAppView.viewTranslation

        // Example: translation (100, 50) and size (400, 300) give left 100, top 50, right 500,
        // bottom 350.
        val left = viewTranslation.x
        val right = left + viewSize.x
        val top = viewTranslation.y
        val bottom = top + viewSize.y

        val path = Path()
        val mainRect = RectF(left, top, right, bottom)
        path.addRect(mainRect, Path.Direction.CW)
        path.close()
        return path
    }
}
