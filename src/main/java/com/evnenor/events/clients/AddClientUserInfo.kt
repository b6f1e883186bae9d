/*
 * Adds the full client to the client synchronisation info, with reason Add; getMap puts the
 * client's own map under "Client" after the base PeerID and Reason keys.
 */
package com.evnenor.events.clients

import com.evnenor.collab.clients.Client
import com.evnenor.collab.clients.ClientSynchronisationReason
import com.evnenor.events.UserInfoDeserializer
import org.msgpack.value.Value

class AddClientUserInfo(peerId: String, val client: Client) :
    SynchroniseClientUserInfo(peerId, ClientSynchronisationReason.Add) {

    override fun getMap(withDetails: Boolean) = super.getMap(withDetails).apply {
        this["Client"] = client.getMap(withDetails)
    }

    companion object {
        @JvmStatic
        fun fromMap(map: Map<Value, Value>): AddClientUserInfo {
            // Both PeerID and Client are required, and the client is rebuilt by the shared client
            // deserializer rather than read key by key.
            val extractor = UserInfoDeserializer.messagePackExtractor
            return AddClientUserInfo(
                extractor.getString("PeerID", map)!!,
                UserInfoDeserializer.clientDeserializer.deserialize(extractor.getValue("Client", map)!!)
            )
        }
    }
}
