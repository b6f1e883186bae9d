package com.evnenor.events.clients

import com.evnenor.collab.clients.ClientSynchronisationReason

class UpdateClientMediaTrackUserInfo(
    peerId: String,
    internal val audioTrackEnabled: Boolean,
    internal val videoTrackEnabled: Boolean
) : SynchroniseClientUserInfo(peerId, ClientSynchronisationReason.Update) {

    /**
     * Both flags are always sent under the Update reason, which the identity update also uses.
     */
    override fun getMap(withDetails: Boolean) = super.getMap(withDetails).apply {
        this["Client"] = linkedMapOf<String, Any>().apply {
            this["AudioTrackEnabled"] = audioTrackEnabled
            this["VideoTrackEnabled"] = videoTrackEnabled
        }
    }
}
