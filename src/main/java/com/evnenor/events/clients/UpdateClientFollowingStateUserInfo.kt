/*
 * Reports a change to a client's following state with reason UpdateFollowingState. The outer
 * PeerID names the client, and a nested "Client" map carries an optional second peer id and
 * optional following info.
 */
package com.evnenor.events.clients

import com.evnenor.collab.clients.ClientSynchronisationReason
import com.evnenor.collab.clients.FollowingInfo
import com.evnenor.events.UserInfoDeserializer
import org.msgpack.value.Value

class UpdateClientFollowingStateUserInfo(
    peerId: String,
    internal val peerId2: String?,
    internal val followingInfo: FollowingInfo?
) : SynchroniseClientUserInfo(peerId, ClientSynchronisationReason.UpdateFollowingState) {

    override fun getMap(withDetails: Boolean) = super.getMap(withDetails).apply {
        // The nested map also uses the key "PeerID", so it has to stay separate from the outer
        // map; it is empty when both values are null.
        this["Client"] = linkedMapOf<String, Any>().apply {
            peerId2?.let {
                this["PeerID"] = it
            }
            followingInfo?.let {
                this["FollowingInfo"] = it.getMap(withDetails)
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromMap(map: Map<Value, Value>): UpdateClientFollowingStateUserInfo {
            val extractor = UserInfoDeserializer.messagePackExtractor
            // FollowingInfo is parsed from the nested map by the shared client deserializer, and
            // peerId2 is read from the nested "PeerID", not the outer one.
            val client = extractor.getMap("Client", map)!!
            return UpdateClientFollowingStateUserInfo(
                extractor.getString("PeerID", map)!!,
                extractor.getString("PeerID", client),
                UserInfoDeserializer.clientDeserializer.readFollowingInfo(client)
            )
        }
    }
}
