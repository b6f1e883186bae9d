package events

import com.evnenor.collab.dataTransfer.FileTransferClient
import com.evnenor.collaboration.ConnectionError
import com.evnenor.collaboration.session.CollaborationSession

/**
 * Index 22: run on the session's executor after notifyError; finishes the session (a slave leaves
 * its room) and hands the error to the controller's session listeners on the controller's handler.
 * Index 6: run each time a file-transfer channel opens; transfers of that peer that were under way
 * over the earlier link are dropped.
 */
class EventSendTask private constructor(
    private val index: Int,
    private val session: CollaborationSession?,
    private val error: ConnectionError?,
    private val client: FileTransferClient?,
    private val channelId: String?
) : Runnable {

    constructor(index: Int, session: CollaborationSession, error: ConnectionError) :
        this(index, session, error, null, null)

    constructor(index: Int, client: FileTransferClient, channelId: String) :
        this(index, null, null, client, channelId)

    override fun run() {
        when (index) {
            22 -> session!!.also { it.finish(error!!.code, error.message) }.controller?.let { controller ->
                controller.handler.post { controller.sessionListeners.onConnectionError(error) }
            }
            6 -> client!!.cancelForOwner(channelId!!)
        }
    }
}
