/*
 * Keeps an app view sized to fit its move-restricted rectangle and at the same relative spot
 * within it. updateNormalizedPosition stores the view's offset as a 0..1 fraction of the free
 * space. applyLayout clamps targetPoint to the rectangle, resizes the view and rebuilds the
 * translation from that fraction. Until updateNormalizedPosition runs, the fraction is (0, 0),
 * which puts the view at the top-left.
 */
package com.evnenor.tools.engagementapps.helper

import android.graphics.Point
import android.graphics.PointF
import com.evnenor.tools.engagementapps.interfaces.IEngagementAppLayoutAdjuster
import com.evnenor.tools.engagementapps.interfaces.IEngagementAppView
import com.evnenor.tools.engagementapps.interfaces.IEngagementAppViewUpdate
import kotlin.math.min

class EngagementAppLayoutAdjuster<T>(
    val view: T
) : IEngagementAppLayoutAdjuster  where T : IEngagementAppView, T : IEngagementAppViewUpdate {

    var targetPoint = Point()
    private val normalizedPosition = PointF()


    fun applyLayout() {
        val view = view
        val moveRect = view.moveRestrictedRect
        val moveRectWidth = moveRect.width()
        val moveRectHeight = moveRect.height()
        // Example: a 1000x600 rectangle and a 1200x400 target give a 1000x400 size.
        val w = if (targetPoint.x > moveRectWidth) moveRectWidth.toInt() else targetPoint.x
        val h = if (targetPoint.y > moveRectHeight) moveRectHeight.toInt() else targetPoint.y
        view.setViewSize2(Point(w, h))

        // The rectangle and size are read again after resizing, so the position uses the values
        // the view reports now.
        val moveRect1 = view.moveRestrictedRect
        val viewWidth = view.viewSize.x
        val viewHeight = view.viewSize.y

        // Restore the position from its normalized offset within the free area
        val posX = normalizedPosition.x * (moveRect1.width() - viewWidth) + moveRect1.left
        val posY = normalizedPosition.y * (moveRect1.height() - viewHeight) + moveRect1.top

        val viewPos = PointF(posX, posY)

        if (viewPos.x < moveRect1.left)
            viewPos.x = moveRect1.left
        if (viewPos.x > moveRect1.right)
            viewPos.x = moveRect1.right

        if (viewPos.y < moveRect1.top)
            viewPos.y = moveRect1.top
        if (viewPos.y > moveRect1.bottom)
            viewPos.y = moveRect1.bottom


        // This pulls the far edge back inside; e.g. with right at 1000 and a view width of 400, x
        // is capped at 600.
        viewPos.x = min(viewPos.x, moveRect1.right - viewWidth)
        viewPos.y = min(viewPos.y, moveRect1.bottom - viewHeight)


        view.setViewTranslation2(viewPos)
    }

    fun updateNormalizedPosition() {
        val moveRect = view.moveRestrictedRect

        val viewWidth = view.viewSize.x
        val viewHeight = view.viewSize.y

        val diffX = moveRect.width() - viewWidth
        val diffY = moveRect.height() - viewHeight

        // A view at least as large as the rectangle has no free space, so the fraction is 0 rather
        // than a division by zero or a negative; e.g. translation 300, left 0 and free space 600
        // give 0.5.
        val normX = if (diffX > 0) (view.viewTranslation.x - moveRect.left) / diffX else 0f
        val normY = if (diffY > 0) (view.viewTranslation.y - moveRect.top) / diffY else 0f

        normalizedPosition.set(normX, normY)
    }


}
