package tasks

import com.evnenor.collab.dataTransfer.AbstractTransferManager
import com.evnenor.collaboration.connection.DataChannel

/**
 * Index 3: run each time a data channel of the transfer manager opens; a message that was half
 * reassembled when the earlier link broke is dropped, so the new stream starts with a size prefix.
 */
class EventSendTask(
    private val index: Int,
    private val manager: AbstractTransferManager,
    private val channelId: String
) : Runnable {
    override fun run() {
        when (index) {
            3 -> (manager.channels[channelId] as? DataChannel)?.messageListener?.pendingMessage = null
        }
    }
}
