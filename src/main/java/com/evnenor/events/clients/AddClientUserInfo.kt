package com.evnenor.events.clients

import com.evnenor.collab.clients.Client
import com.evnenor.collab.clients.ClientSynchronisationReason

class AddClientUserInfo(peerId: String, val client: Client) :
    SynchroniseClientUserInfo(peerId, ClientSynchronisationReason.Add) {

    /**
     * Adds the full client map next to the "PeerID" and "Reason" keys that the parent writes.
     */
    override fun getMap(withDetails: Boolean) = super.getMap(withDetails).apply {
        this["Client"] = client.getMap(withDetails)
    }
}
