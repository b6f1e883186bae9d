/*
 * Base for client synchronisation infos. It writes the peer id and the reason's integer value into
 * a linked map, so these two keys stay first, ahead of any "Client" entry a subclass appends.
 */
package com.evnenor.events.clients

import com.evnenor.collab.clients.ClientSynchronisationReason
import com.evnenor.events.IUserInfo

open class SynchroniseClientUserInfo(
    internal val peerId: String,
    private val reason: ClientSynchronisationReason
) : IUserInfo {

    override fun getMap(withDetails: Boolean) = linkedMapOf<String, Any>().apply {
        this["PeerID"] = peerId
        this["Reason"] = reason.value
    }
}
