package transfertasks

import com.evnenor.collab.dataTransfer.FileTransferManager
import com.evnenor.collab.dataTransfer.FileTransferMessageComposer
import com.evnenor.collab.dataTransfer.MessageHandler

/**
 * A receiver's answer about one resource, queued on the transfer manager and sent to the channel of
 * the remote client; the index picks the answer: 0 the file arrived whole, 1 the offer is
 * acknowledged and skipped (already known, declined or no room), 2 the data is requested over
 * WebRTC now that a writer waits for it.
 */
class AcknowledgeTask(
    private val transferManager: FileTransferManager,
    private val resourceId: String,
    private val channelId: String?,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        val command = when (index) {
            0 -> MessageHandler.COMMAND_RECEIVED
            1 -> MessageHandler.COMMAND_ACKNOWLEDGED
            2 -> MessageHandler.COMMAND_REQUEST
            else -> throw IllegalStateException("no acknowledge task of index $index")
        }
        val map = FileTransferMessageComposer.buildFileTransferMap(resourceId, command)
        FileTransferMessageComposer.serialize(map)?.let {
            transferManager.sendMessage(channelId, it)
        }
    }
}
