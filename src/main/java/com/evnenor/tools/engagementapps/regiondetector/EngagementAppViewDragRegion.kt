/*
 * Gives one touch region made of two full-width strips: one along the top edge, sized from
 * dragRect, and one along the bottom edge, sized from resizeRect.
 */
package com.evnenor.tools.engagementapps.regiondetector

import android.graphics.Path
import android.graphics.RectF

import com.evnenor.evnenor.R
import com.evnenor.tools.engagementapps.views.EngagementAppBaseView

class EngagementAppViewDragRegion(val appView: EngagementAppBaseView) : ViewPathTouchDetector(appView) {

    override fun buildPath(): Path {
        val viewSize = appView.viewSize
        val viewTranslation = appView.viewTranslation

        // Each strip's height is its rectangle's height plus twice the padding dimension.
        val paddingHorizontal = 2 * appView.resources.getDimensionPixelSize(
            R.dimen.engagement_apps_padding
        )

        val leftDrag = viewTranslation.x
        val rightDrag = viewTranslation.x + viewSize.x
        val topDrag = viewTranslation.y
        val bottomDrag = viewTranslation.y + paddingHorizontal + appView.dragRect.height()


        val dragRect = RectF(leftDrag, topDrag, rightDrag, bottomDrag)

        val leftResize = viewTranslation.x
        val rightResize = viewTranslation.x + viewSize.x
        // For example, translation y 0, size y 400, padding 8 (doubled to 16) and resizeRect
        // height 24 place this strip from 360 to 400.
        val topResize = viewTranslation.y + viewSize.y - paddingHorizontal - appView.resizeRect.height()
        val bottomResize = viewTranslation.y + viewSize.y

        val resizeRect = RectF(leftResize, topResize, rightResize, bottomResize)


        // Both rectangles go into one path, so a point inside either strip counts as contained.
        val path = Path()
        path.addRect(dragRect, Path.Direction.CW)
        path.addRect(resizeRect, Path.Direction.CW)
        path.close()

        return path
    }
}
