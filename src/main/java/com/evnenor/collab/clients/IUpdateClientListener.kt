package com.evnenor.collab.clients

/**
 * Notified after an existing client's data changed.
 */
fun interface IUpdateClientListener<T : Client> {

    fun onClientUpdated(client: T)
}
