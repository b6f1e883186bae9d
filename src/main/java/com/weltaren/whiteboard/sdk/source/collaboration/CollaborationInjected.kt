package com.weltaren.whiteboard.sdk.source.collaboration

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder

import kotlinx.coroutines.flow.StateFlow

internal class CollaborationInjected(
    private val projectHolder: IProjectHolder,
): ICollaboration {
    /**
     * Resolved on every call because the holder's project can change or be absent.
     */
    private fun currentCollaboration() = projectHolder.project?.collaboration

    /**
     * Follows whichever project is current and falls back to the default state when there is no
     * project.
     */
    override val store: StateFlow<ICollaboration.State> = ProjectHolderStoreInjected(
        default = ICollaboration.State.default,
        projectHolder = projectHolder,
        getStore = { currentCollaboration()?.store },
    )

    /**
     * Request host permission
     *
     * @property clientId
     */
    override fun requestHostPermissionFor(clientId: String) {
        // All commands below are silently dropped when no project is loaded.
        currentCollaboration()?.requestHostPermissionFor(clientId)
    }

    /**
     * Request host permission for my Client
     */
    override fun requestHostPermissionForMe() {
        currentCollaboration()?.requestHostPermissionForMe()
    }

    /**
     * Start a server with the given client information
     *
     * @property cloudId
     * @property clientName
     */
    override fun startServer(cloudId: Long, clientName: String) {
        currentCollaboration()?.startServer(cloudId, clientName)
    }

    /**
     * Stop the current collaboration
     */
    override fun stop() {
        currentCollaboration()?.stop()
    }

    /**
     * Update my Client
     *
     * @property name
     * @property cloudId
     */
    override fun updateMyClient(name: String, cloudId: Long) {
        currentCollaboration()?.updateMyClient(name, cloudId)
    }
}
