/*
 * Reports whether a client's audio and video tracks are enabled, with reason Update, and nests
 * both flags under "Client" beside the base PeerID and Reason.
 */
package com.evnenor.events.clients

import com.evnenor.collab.clients.ClientSynchronisationReason
import com.evnenor.utility.MessagePackExtractor
import org.msgpack.value.Value

class UpdateClientMediaTrackUserInfo(
    peerId: String,
    internal val audioTrackEnabled: Boolean,
    internal val videoTrackEnabled: Boolean
) : SynchroniseClientUserInfo(peerId, ClientSynchronisationReason.Update) {

    override fun getMap(withDetails: Boolean) = super.getMap(withDetails).apply {
        // Both flags are always written, so the nested map always holds exactly these two keys.
        this["Client"] = linkedMapOf<String, Any>().apply {
            this["AudioTrackEnabled"] = audioTrackEnabled
            this["VideoTrackEnabled"] = videoTrackEnabled
        }
    }

    companion object {
        @JvmStatic
        fun fromMap(map: Map<Value, Value>): UpdateClientMediaTrackUserInfo {
            val extractor = MessagePackExtractor()
            // All four reads end in !!, so fromMap throws if the nested map, PeerID or either flag
            // is missing.
            val client = extractor.getMap("Client", map)!!
            return UpdateClientMediaTrackUserInfo(
                extractor.getString("PeerID", map)!!,
                extractor.getBoolean("AudioTrackEnabled", client)!!,
                extractor.getBoolean("VideoTrackEnabled", client)!!
            )
        }
    }
}
