package forwarding

import com.evnenor.collaboration.session.CollaborationSession

/**
 * Index 1: run on the session's executor after a peer failed or a disconnect was scheduled; closes
 * that peer's connection. A missing peer id closes nothing.
 */
class SessionTask(
    private val session: CollaborationSession,
    private val peerId: String?,
    private val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            1 -> peerId?.let { session.closeConnection(it) }
        }
    }
}
