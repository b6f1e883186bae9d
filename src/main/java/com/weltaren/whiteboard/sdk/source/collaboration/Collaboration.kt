package com.weltaren.whiteboard.sdk.source.collaboration

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationManager
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationStopReason

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * This class is basically manage collaboration
 * @constructor Wraps the given collaboration manager
 *
 */
internal class Collaboration(
    collaborationBinding: CollaborationManager,
    notifications: INotifications,
): ICollaboration, IDeletableComposite by DeletableComposite() {
    /**
     * The manager is held through Property tied to this composite, so its lifetime follows this
     * object's deletion rather than the caller's reference.
     */
    private val collaboration: CollaborationManager by Property(collaborationBinding, this)
    /**
     * Seeded from a full snapshot so collectors see current state before any notification arrives.
     */
    override val store: MutableStateFlow<ICollaboration.State> =  MutableStateFlow(
        collaboration.getState()
    )

    /**
     * The reducer must subscribe after store is built, since its callbacks write into it.
     */
    init {
        // During runtime if state is changed then this Reducer callback will be triggered
        com.weltaren.whiteboard.sdk.source.collaboration.CollaborationStateReducer(store, collaboration)
            .subscribeToNotifications(notifications)
    }

    /**
     * Start server
     * @property cloudId
     * @property clientName
     */
    override fun startServer(
        cloudId: Long,
        clientName: String
    ) {
        collaboration.startServer(cloudId, clientName)
    }

    /**
     * Request host permission
     * @property clientId
     */
    override fun requestHostPermissionFor(clientId: String) {
        collaboration.requestHostPermissionFor(clientId)
    }

    /**
     * Request host permission for my Client
     */
    override fun requestHostPermissionForMe() {
        collaboration.requestHostPermissionForMe()
    }

    /**
     * Update my Client
     * @property name
     * @property cloudId
     */
    override fun updateMyClient(
        name: String,
        cloudId: Long
    ) {
        collaboration.updateMyClient(name, cloudId)
    }

    /**
     * Stop
     */
    override fun stop() {
        // Stopping from the public API always reports GoingAway as the reason.
        collaboration.stop(CollaborationStopReason.GoingAway)
    }
}
