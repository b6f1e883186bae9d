package com.evnenor.collab.clients

/**
 * Notified after a client is first stored.
 */
interface IAddClientListener<T : Client> {
    fun onClientAdded(client: T)
}
