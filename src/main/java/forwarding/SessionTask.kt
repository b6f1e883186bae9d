package forwarding

import com.evnenor.collaboration.connection.ConnectionWithData
import com.evnenor.collaboration.connection.DataOnlyConnection
import com.evnenor.collaboration.session.CollaborationSession

/**
 * Index 1: run on the session's executor after a peer failed or a disconnect was scheduled; closes
 * that peer's connection. A missing peer id closes nothing.
 * Index 3: connects to the peer with data and media: a connection is added for it and a join
 * request is sent.
 * Index 4: the same with a data-only connection, for rooms where audio is not allowed.
 */
class SessionTask(
    private val session: CollaborationSession,
    private val peerId: String?,
    private val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            1 -> peerId?.let { session.closeConnection(it) }
            3 -> peerId?.let {
                session.addConnection(ConnectionWithData(it, session.connectionFactory))
                session.signalingManager.sendMessage(session.createJoinRequest(it))
            }
            4 -> peerId?.let {
                session.addConnection(DataOnlyConnection(it, session.connectionFactory))
                session.signalingManager.sendMessage(session.createJoinRequest(it))
            }
        }
    }
}
