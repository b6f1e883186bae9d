/*
 * Reports a client's new name and discover id in a nested "Client" map, with reason Update taken
 * from the base class.
 */
package com.evnenor.events.clients

import com.evnenor.collab.clients.ClientSynchronisationReason
import com.evnenor.utility.MessagePackExtractor
import org.msgpack.value.Value

class UpdateClientIdentityUserInfo(
    peerId: String,
    internal val nameVisibility: Boolean?,
    internal val name: String?,
    internal val discoverId: String?
) : SynchroniseClientUserInfo(peerId, ClientSynchronisationReason.Update) {

    override fun getMap(withDetails: Boolean) = super.getMap(withDetails).apply {
        // The nested map allows null values, so Name is written even when it is null, while a null
        // discoverId is written as the string "0".
        this["Client"] = linkedMapOf<String, Any?>().apply {
            this["Name"] = name
            this["DiscoverId"] = discoverId ?: "0"
        }
    }

    companion object {
        /**
         * nameVisibility is not in the map, so it comes back null; a "DiscoverId" of "0" stays "0".
         */
        @JvmStatic
        fun fromMap(map: Map<Value, Value>): UpdateClientIdentityUserInfo {
            val extractor = MessagePackExtractor()
            val client = extractor.getMap("Client", map)!!
            // Name and DiscoverId are optional reads from the nested map; only PeerID and the
            // Client map itself must be present.
            return UpdateClientIdentityUserInfo(
                extractor.getString("PeerID", map)!!,
                null,
                extractor.getString("Name", client),
                extractor.getString("DiscoverId", client)
            )
        }
    }
}
