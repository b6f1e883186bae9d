/*
 * Client synchronisation info with no extra fields; unlike its sibling subclasses, its reason is
 * not fixed but passed in and read back from "Reason".
 */
package com.evnenor.events.clients

import com.evnenor.collab.clients.ClientSynchronisationReason
import com.evnenor.utility.MessagePackExtractor
import org.msgpack.value.Value

class RemoveClientUserInfo(peerId: String, reason: ClientSynchronisationReason) :
    SynchroniseClientUserInfo(peerId, reason) {

    companion object {
        @JvmStatic
        fun fromMap(map: Map<Value, Value>): RemoveClientUserInfo {
            // PeerID and Reason must both be present, and the reason code is resolved through
            // ClientSynchronisationReason.fromValue.
            val extractor = MessagePackExtractor()
            return RemoveClientUserInfo(
                extractor.getString("PeerID", map)!!,
                ClientSynchronisationReason.fromValue(extractor.getInteger("Reason", map)!!.toInt())
            )
        }
    }
}
