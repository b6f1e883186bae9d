/*
 * Defines what an object inspector view model offers: setters for width, alpha, position and link,
 * refresh, hide and update commands, and LiveEvent streams whose payloads are strings, booleans, a
 * locked-objects value or nothing.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.evnenor.gui.activities.LiveEvent
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.notifications.DidAttemptToTransformLockedObjectsValue

interface IObjectInspectorViewModel {
    fun setWidth(width: Double)
    fun setAlpha(alpha: Double)
    fun setPosition(point: Point)
    fun setLink(link: String)
    fun refresh()
    fun hide()
    fun update()

    /**
     * Fires when the user tried to transform locked objects, with their ids.
     */
    val deleteEvent: LiveEvent<DidAttemptToTransformLockedObjectsValue>
    val rotateEvent: LiveEvent<String>
    val flipEvent: LiveEvent<Boolean>
    /**
     * Unit payload, so an emission carries no data beyond the fact that it happened.
     */
    val duplicateEvent: LiveEvent<Unit>
    val bringToFrontEvent: LiveEvent<String>
    val lockEvent: LiveEvent<Boolean>
    val copyEvent: LiveEvent<String>
}
