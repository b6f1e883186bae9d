/*
 * Forwards peer connection state changes to the executor. Each callback becomes a CallbackWrapper
 * marked 0 to 3, for restarting, connected, disconnected and failed, and is passed to forward().
 * The session sets this forwarder as each connection's stateListener in addConnection.
 */
package com.evnenor.collaboration.session

import forwarding.CallbackWrapper

import com.evnenor.collaboration.connection.IConnectionStateListener
import com.evnenor.utility.ExecutorService

class ConnectionStateForwarder constructor(
    service: ExecutorService,
    val session: CollaborationSession
) : ExecutorForwarder(service), IConnectionStateListener {

    override fun onConnected(peerId: String) {
        val task = CallbackWrapper(this, peerId, 1)
        forward(task)
    }

    override fun onDisconnected(peerId: String) {
        val task = CallbackWrapper(this, peerId, 2)
        forward(task)
    }

    override fun onRestarting(peerId: String) {
        val task = CallbackWrapper(this, peerId, 0)
        forward(task)
    }

    override fun onFailed(peerId: String) {
        val task = CallbackWrapper(this, peerId, 3)
        forward(task)
    }
}
