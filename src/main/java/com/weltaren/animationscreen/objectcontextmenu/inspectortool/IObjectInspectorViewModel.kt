package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.evnenor.gui.activities.LiveEvent
import com.weltaren.whiteboard.sdk.api.common.Point

/**
 * Contract for the object inspector: setters push edited values, and each get…Event accessor
 * exposes a LiveEvent that fires for one action.
 */
interface IObjectInspectorViewModel {
    fun setWidth(width: Double)
    fun setAlpha(alpha: Double)
    fun setPosition(point: Point)
    fun setLink(link: String)
    fun refresh()
    fun hide()
    fun update()

    /**
     * Observers subscribe here to react when the delete action is triggered.
     */
    fun getDeleteEvent(): LiveEvent
    fun getRotateEvent(): LiveEvent
    fun getFlipEvent(): LiveEvent
    fun getDuplicateEvent(): LiveEvent
    fun getBringToFrontEvent(): LiveEvent
    fun getLockEvent(): LiveEvent
    fun getCopyEvent(): LiveEvent
}
