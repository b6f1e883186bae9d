/*
 * Listener told when a client of type T is removed.
 */
package com.evnenor.collab.clients

fun interface IRemoveClientListener<T> {
    fun onClientRemoved(client: T)
}
