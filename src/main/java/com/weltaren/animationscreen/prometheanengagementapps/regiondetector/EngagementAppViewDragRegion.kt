/*
 * Builds a two-part hit-test path for an engagement app view: a full-width band along its top edge
 * and a full-width band along its bottom edge, both placed from the view's translation and size.
 */
package com.weltaren.animationscreen.prometheanengagementapps.regiondetector

import android.graphics.Path
import android.graphics.RectF
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.prometheanengagementapps.views.EngagementAppBaseView

class EngagementAppViewDragRegion(
    private val engagementAppView: EngagementAppBaseView
) : ViewPathTouchDetector(engagementAppView) {

    override fun createPath(): Path {
        val viewSize = engagementAppView.viewSize

        val viewTranslation = engagementAppView.viewTranslation
        val left = viewTranslation.x
        val right = left + viewSize.x
        val top = viewTranslation.y
        val bottom = top + viewSize.y

        // The top band's height is twice dimension T plus the dragRect height; with T at 8 px and
        // a 40 px dragRect that is 56, so the band runs from top to top + 56.
        val draggableHeight = engagementAppView.getDimenPixels(R.dimen.T).toFloat() * 2f + engagementAppView.dragRect.height()
        val draggableTop = top + draggableHeight
        // The bottom band is sized the same way from resizeRect and measured upward from bottom.
        val resizableRect = engagementAppView.getDimenPixels(R.dimen.T) * 2 + engagementAppView.resizeRect.height()
        val resizableBottom = bottom - resizableRect

        val path = Path()
        val draggableRect = RectF(left, top, right, draggableTop)
        val resizableGuard = RectF(left, resizableBottom, right, bottom)
        path.addRect(draggableRect, Path.Direction.CW)
        path.addRect(resizableGuard, Path.Direction.CW)
        path.close()
        return path
    }
}
