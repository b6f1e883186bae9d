package com.evnenor.collaboration.session

import forwarding.SessionTask

/**
 * Told after a peer disconnected whether its connection still received data. Without data the
 * connection is closed on the executor, as for a failed peer; with data it is left to recover.
 */
internal class RenderStateListener(
    private val session: CollaborationSession,
    private val peerId: String
) : CollaborationSession.IStatsToCompareListener {
    override fun onStatsCompared(dataFlowing: Boolean) {
        if (!dataFlowing) {
            session.executor.execute(SessionTask(session, peerId, 1))
        }
    }
}
