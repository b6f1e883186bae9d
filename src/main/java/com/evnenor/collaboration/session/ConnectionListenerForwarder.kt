/*
 * Forwards the WebRTC connection callbacks to the session's executor. Each method wraps its peer
 * id and payload in a task marked with a number, then passes it to forward() of the
 * ExecutorForwarder base built on the given service. CollaborationSession makes one forwarder,
 * sets it as each connection's listener in addConnection, and marks it closed in finish().
 */
package com.evnenor.collaboration.session

import commands.AssetCommand

import forwarding.DescriptionForwardTask

import com.evnenor.collaboration.connection.DataChannel
import com.evnenor.collaboration.connection.IConnectionListener
import com.evnenor.utility.ExecutorService

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

class ConnectionListenerForwarder constructor(
    service: ExecutorService,
    val session: CollaborationSession
) : ExecutorForwarder(service), IConnectionListener {

    override fun onLocalDescription(peerId: String, sessionDescription: SessionDescription) {
        // The local and remote description paths share a task type and differ only in the last
        // number, 1 here and 0 below.
        val task = DescriptionForwardTask(this, peerId, sessionDescription, 1)
        forward(task)
    }

    override fun onRemoteDescription(peerId: String, sessionDescription: SessionDescription) {
        val task = DescriptionForwardTask(this, peerId, sessionDescription, 0)
        forward(task)
    }

    override fun onIceCandidate(peerId: String, iceCandidate: IceCandidate) {
        val task = AssetCommand(this, peerId, iceCandidate, 11)
        forward(task)
    }

    override fun onIceCandidatesRemoved(peerId: String, iceCandidates: Array<IceCandidate>) {
        // The whole array goes out in one task; the session then sends one Remove message per
        // candidate.
        val task = AssetCommand(this, peerId, iceCandidates, 10)
        forward(task)
    }

    override fun onDataChannelOpened(peerId: String, dataChannel: DataChannel) {
        val task = AssetCommand(this, peerId, dataChannel, 12)
        forward(task)
    }
}
