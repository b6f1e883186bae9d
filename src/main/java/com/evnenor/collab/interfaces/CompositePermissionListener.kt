/*
 * Forwards client and own permission changes to each registered listener in the order they were
 * added, passing null values on unchanged. The set holds each listener once, and changing the set
 * from inside a callback makes the iteration fail.
 */
package com.evnenor.collab.interfaces

import com.evnenor.collab.clients.Client
import com.evnenor.collab.clients.PermissionType

class CompositePermissionListener : ICollaborationPermissionListener {
    val listeners: LinkedHashSet<ICollaborationPermissionListener> = LinkedHashSet()

    override fun onClientPermissionChanged(client: Client?, permission: PermissionType) {
        listeners.forEach {
            it.onClientPermissionChanged(client, permission)
        }
    }

    override fun onOwnPermissionChanged(permission: PermissionType?) {
        listeners.forEach {
            it.onOwnPermissionChanged(permission)
        }
    }
}
