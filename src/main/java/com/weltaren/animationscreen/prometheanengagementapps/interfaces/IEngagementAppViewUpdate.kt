package com.weltaren.animationscreen.prometheanengagementapps.interfaces

import android.graphics.Point
import android.graphics.PointF

/**
 * Defines update handlers for engagement app views.
 */
interface IEngagementAppViewUpdate {
    /**
     * Update view size of engagement app.
     *
     * @param viewSize a new [Point] view size needs to update.
     */
    fun updateViewSize(viewSize: Point)

    /**
     * Update view translation of engagement app.
     *
     * @param viewTransition a new [PointF] view translation needs to update.
     */
    fun updateViewTranslation(viewTransition: PointF)
}
