package com.weltaren.animationscreen.prometheanengagementapps.helper

import android.graphics.Point
import android.graphics.PointF
import com.evnenor.utility.clampToRect
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppLayoutAdjuster
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppView
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppViewUpdate

/**
 * Keeps an Engagement App view inside its move restricted area when the available space changes
 * (e.g. Portrait <-> Landscape mode).
 *
 * How it works?
 * The position of the view is kept normalized between 0.0 and 1.0 within the free space of the area
 * (e.g. 0.5 places the view in the horizontal or vertical middle), and the saved size is clamped to the area.
 */
internal class EngagementAppLayoutAdjuster<T : IEngagementAppView>(
    val view: T
) : IEngagementAppLayoutAdjuster
        where T : IEngagementAppViewUpdate {
    // Size captured by refreshLayout and restored, clamped to the area, by resetLayout.
    private var savedViewSize = Point()
    // Fraction of the free space, e.g. x = 0.5 means the view's left edge sits halfway across
    // (area width - view width).
    private var normalizedPosition = PointF()
    private val viewSize: Point
        get() = view.viewSize

    private val viewTranslation: PointF
        get() = view.viewTranslation

    // Records where the view currently sits, so a later resetLayout can put it back at the same
    // relative spot.
    override fun applyLayout() {
        updateNormalizedPosition()
    }

    // The size is clamped first because the placement uses the view size to work out the free
    // space.
    override fun resetLayout() {
        clampSavedViewSize()
        applyNormalizedPosition()
    }

    override fun refreshLayout() {
        savedViewSize = viewSize
        updateNormalizedPosition()
    }

    private fun applyNormalizedPosition() {
        // Free space left for the view inside the move restricted area
        val moveRestricted = view.moveRestrictedRect
        val viewWidth = viewSize.x
        val viewHeight = viewSize.y

        // Negative when the view is wider or taller than the area.
        val requiredRight = moveRestricted.width() - viewWidth
        val requiredBottom = moveRestricted.height() - viewHeight

        // Then we place it in the area depending on the normalized position
        var requiredX = moveRestricted.left + normalizedPosition.x * requiredRight
        var requiredY = moveRestricted.top + normalizedPosition.y * requiredBottom

        // And at the end we correct position based on bounds, to keep itself inside the area
        PointF(requiredX, requiredY).apply {
            clampToRect(moveRestricted)
            requiredX = x
            requiredY = y
        }

        // Keeps the right and bottom edges inside the area; this wins over the earlier clamp, so
        // an oversized view can end up left of or above the area's origin.
        requiredX = requiredX.coerceAtMost(moveRestricted.right - viewWidth)
        requiredY = requiredY.coerceAtMost(moveRestricted.bottom - viewHeight)

        val clampedPointF = PointF(requiredX, requiredY)
        view.updateViewTranslation(clampedPointF)
    }

    private fun clampSavedViewSize() {
        val requiredRect = view.moveRestrictedRect
        val width = requiredRect.width()
        val height = requiredRect.height()

        val clampedWidth = savedViewSize.x.coerceAtMost(width.toInt())
        val clampedHeight = savedViewSize.y.coerceAtMost(height.toInt())

        val clampedSize = Point(clampedWidth, clampedHeight)
        view.updateViewSize(clampedSize)
    }

    private fun updateNormalizedPosition() {
        val moveRestricted = view.moveRestrictedRect
        val viewWidth = viewSize.x
        val viewHeight = viewSize.y

        val maxX = moveRestricted.width() - viewWidth
        val maxY = moveRestricted.height() - viewHeight

        val currentX = viewTranslation.x
        val currentY = viewTranslation.y

        // With no free space (view as wide as the area or wider) the position collapses to 0
        // instead of dividing by zero or a negative number.
        val normX = if (maxX > 0) {
            (currentX - moveRestricted.left) / maxX
        } else {
            0f
        }
        val normY = if (maxY > 0) {
            (currentY - moveRestricted.top) / maxY
        } else {
            0f
        }

        normalizedPosition.set(normX, normY)
    }
}
