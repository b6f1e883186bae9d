/*
 * Callbacks for losing and regaining the connection; CompositeReconnectListener relays both of
 * them.
 */
package com.evnenor.collab.interfaces

interface ICollaborationReconnectListener {
    fun onConnectionLost()
    fun onReconnected()
}
