package signalingtasks

import com.evnenor.collaboration.session.CollaborationSession
import splitToolbarController.PendingTask

/**
 * Index 4: a peer connection reported connected; the controller is told on its handler. While the
 * signaling socket reconnects the task waits in the signaling manager, which may cancel it.
 */
class SignalingStateTask(
    private val index: Int,
    private val session: CollaborationSession,
    private val peerId: String
) : PendingTask {
    private var cancelled = false

    fun execute() {
        if (cancelled) {
            return
        }
        when (index) {
            4 -> session.controller?.let { controller ->
                controller.handler.post { controller.onPeerConnected(peerId) }
            }
        }
    }

    override fun cancel() {
        cancelled = true
    }
}
