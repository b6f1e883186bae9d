package forwarding

import com.evnenor.collaboration.session.ConnectionListenerForwarder
import org.webrtc.SessionDescription

/**
 * A session description run on the session's executor: index 1 a local description, index 0 a
 * remote one.
 */
class DescriptionForwardTask(
    private val forwarder: ConnectionListenerForwarder,
    private val peerId: String,
    private val sessionDescription: SessionDescription,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> forwarder.session.onRemoteDescription(peerId, sessionDescription)
            1 -> forwarder.session.onLocalDescription(peerId, sessionDescription)
        }
    }
}
