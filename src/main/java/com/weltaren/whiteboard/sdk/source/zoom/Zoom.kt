/*
 * Exposes a ZoomManager's zoom state as a StateFlow. The store starts from the manager's current
 * values, and a ZoomStateReducer then updates it from zoom notifications. The manager is held
 * through a Property that takes this object as its owner, and delete() passes on to the
 * DeletableComposite that addProperty fills.
 */
package com.weltaren.whiteboard.sdk.source.zoom

import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.zoom.IZoom
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.ZoomManager
import kotlinx.coroutines.flow.MutableStateFlow

internal class Zoom(zoomBinding: ZoomManager, notifications: INotifications) : IZoom, IDeletableComposite {
    private val deletables = DeletableComposite()
    private val zoomProperty = Property(zoomBinding, this)
    private val zoom by zoomProperty

    /**
     * This is declared before init so the reducer gets a flow that is already set up, because
     * Kotlin runs initializers and init blocks in source order.
     */
    override val store = MutableStateFlow(zoom.toState())

    init {
        ZoomStateReducer(store, zoom).subscribeAll(notifications)
    }

    fun ZoomManager.toState(): IZoom.State {
        return IZoom.State(this.isZooming, this.interfaceZoom, this.interfaceDrawingThickness)
    }

    override fun addProperty(prop: Property<*>) {
        deletables.addProperty(prop)
    }

    override fun delete() {
        deletables.delete()
    }
}
