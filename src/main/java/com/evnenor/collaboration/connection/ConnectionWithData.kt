/*
 * A connection that, once the peer connection is built, opens two pre-negotiated data channels
 * with ids 0 and 1 and registers both. The state watcher therefore waits for both channels to open
 * before it reports Connected.
 */
package com.evnenor.collaboration.connection

internal open class ConnectionWithData(
    remoteId: String,
    rtcConnectionFactory: RTCConnectionFactory
) :
    Connection(remoteId, rtcConnectionFactory) {

    final override fun addRemoteCandidates(stuns: List<WebRtcConfig.Server>, continualGathering: Boolean) {
        super.addRemoteCandidates(stuns, continualGathering)
        // Each channel is registered only if it was created, which needs a peer connection.
        createDataChannel2(0, "data-protocol", "data")?.let { registerDataChannel(it) }

        createDataChannel2(1, "explain.file.transfer", "file-manager-control-streamer")?.let {
            registerDataChannel(it)
        }
    }
}
