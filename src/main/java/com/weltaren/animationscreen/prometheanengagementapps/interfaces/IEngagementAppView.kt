package com.weltaren.animationscreen.prometheanengagementapps.interfaces

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

/**
 * Base interface describes views of engagement apps.
 */
interface IEngagementAppView {
    /**
     * The size of view.
     */
    var viewSize: Point

    /**
     * The translation of view.
     */
    var viewTranslation: PointF

    /**
     * The rectangle that restricts the size of engagement app's view.
     */
    val restrictedRect: Rect

    /**
     * The frame area that engagement app's view can be moved in.
     */
    val moveRestrictedRect: RectF

    /**
     * List of regions that can be drop and move the engagement app.
     */
    val dragRegions: List<IAppTouchRegion>

    /**
     * List of regions that can be touched to resize engagement app.
     */
    val resizeRegions: List<IAppTouchRegion>

    /**
     * List of regions that can be touched to close engagement app.
     */
    val closeRegions: List<IAppTouchRegion>

    /**
     * List of regions that can be touched to zoom in / out engagement app.
     */
    val zoomRegions: List<IAppTouchRegion>

    /**
     * List of regions that can be touched to manipulate engagement app.
     */
    val touchableRegions: List<IAppTouchRegion>

    /**
     * Callback function that process when engagement app need to be closed.
     */
    var onClose: () -> Unit

    /**
     * Refresh engagement app view.
     */
    fun refresh()

    /**
     * Show the whole view for zoom function of engagement app.
     */
    fun show()
}
