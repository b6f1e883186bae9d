/*
 * Passes follow start and stop events on to every registered listener in the order they were
 * added. The set ignores duplicate registrations, so each listener is called once.
 */
package com.evnenor.collab.interfaces

import com.evnenor.collab.clients.Client

class CompositeFollowStateListener : IFollowStateListener {
    val listeners: LinkedHashSet<IFollowStateListener> = LinkedHashSet()

    override fun onFollowStarted(client: Client?) {
        listeners.forEach {
            it.onFollowStarted(client)
        }
    }

    override fun onFollowStopped() {
        listeners.forEach {
            it.onFollowStopped()
        }
    }
}
