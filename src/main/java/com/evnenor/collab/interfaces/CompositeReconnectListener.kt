/*
 * Relays connection-lost and reconnected events to each registered reconnect listener, in the
 * order they were added.
 */
package com.evnenor.collab.interfaces

class CompositeReconnectListener : ICollaborationReconnectListener {
    val listeners: LinkedHashSet<ICollaborationReconnectListener> = LinkedHashSet()

    override fun onConnectionLost() {
        listeners.forEach {
                it.onConnectionLost()
            }
    }

    override fun onReconnected() {
        listeners.forEach {
                it.onReconnected()
            }
    }
}
