package com.evnenor.collab.clients

/**
 * Notified when a client is removed.
 */
interface IRemoveClientListener<T : Client> {
    fun onClientRemoved(client: T)
}
