package forwarding

import com.evnenor.collaboration.session.ConnectionStateForwarder

/**
 * A connection state change run on the session's executor. The index picks the session callback:
 * 0 restarting, 1 connected, 2 disconnected, 3 failed.
 */
class CallbackWrapper(
    private val forwarder: ConnectionStateForwarder,
    private val peerId: String,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> forwarder.session.onRestarting(peerId)
            1 -> forwarder.session.onConnected(peerId)
            2 -> forwarder.session.onDisconnected(peerId)
            3 -> forwarder.session.onFailed(peerId)
        }
    }
}
