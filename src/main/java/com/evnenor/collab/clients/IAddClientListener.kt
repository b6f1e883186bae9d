/*
 * Listener told when a client of type T is added.
 */
package com.evnenor.collab.clients

fun interface IAddClientListener<T> {
    fun onClientAdded(client: T)
}
