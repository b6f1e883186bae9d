/*
 * Listener told when a client of type T is updated.
 */
package com.evnenor.collab.clients

fun interface IUpdateClientListener<T> {

    fun onClientUpdated(client: T)
}
