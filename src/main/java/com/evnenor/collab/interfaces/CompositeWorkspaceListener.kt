/*
 * Forwards workspace id changes, including null, and index changes to each registered listener in
 * the order they were added.
 */
package com.evnenor.collab.interfaces

class CompositeWorkspaceListener : ICollaborationWorkspaceListener {
    val listeners: LinkedHashSet<ICollaborationWorkspaceListener> = LinkedHashSet()

    override fun onWorkspaceChanged(workspaceId: Int?) {
        listeners.forEach { it.onWorkspaceChanged(workspaceId) }
    }

    override fun onWorkspaceIndexChanged(index: Int) {
        listeners.forEach { it.onWorkspaceIndexChanged(index) }
    }
}
