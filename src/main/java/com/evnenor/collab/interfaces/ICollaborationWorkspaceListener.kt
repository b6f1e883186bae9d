/*
 * Callbacks for a workspace id change, which may be null, and for index changes.
 */
package com.evnenor.collab.interfaces

interface ICollaborationWorkspaceListener {
    fun onWorkspaceChanged(workspaceId: Int?)
    fun onWorkspaceIndexChanged(index: Int)
}
