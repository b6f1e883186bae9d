/*
 * Describes an app view as the touch operations use it. Drag and resize rewrite its pixel
 * translation and size, rectangles bound those values, and the close operation calls onClose. Each
 * operation hit-tests against its own region list.
 */
package com.evnenor.tools.engagementapps.interfaces

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

interface IEngagementAppView {

    fun close()
    var onClose:() -> Unit

    var viewTranslation:PointF//in pixels
    var viewSize:Point //in pixels

    val restrictedRect:Rect        //in pixels

    val moveRestrictedRect:RectF

    val touchableRegions:List<IAppTouchRegion>

    val closeRegions: List<IAppTouchRegion>
    val resizeRegions: List<IAppTouchRegion>
    val zoomRegions: List<IAppTouchRegion>
    val dragRegions: List<IAppTouchRegion>
}
