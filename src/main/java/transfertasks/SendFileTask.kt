package transfertasks

import com.evnenor.collab.dataTransfer.FileTransferManager
import com.evnenor.collab.dataTransfer.FileTransferMessageComposer
import com.evnenor.collab.dataTransfer.MessageHandler
import java.io.File

/**
 * Offers one file to the receiver: the name, the size and whether the data waits in cloud storage.
 * The receiver answers with an AcknowledgeTask of its own (skip, request or received).
 */
class SendFileTask(
    private val transferManager: FileTransferManager,
    private val resourceId: String?,
    private val resourceName: String,
    private val file: File,
    private val isCloudFile: Boolean,
    private val receiverId: String
) : () -> Unit {
    override fun invoke() {
        val map = FileTransferMessageComposer.buildFileTransferMap(resourceId, MessageHandler.COMMAND_NEGOTIATE)
        map[MessageHandler.KEY_NAME] = resourceName
        map[MessageHandler.KEY_SIZE] = file.length()
        map[MessageHandler.KEY_USE_CLOUD] = isCloudFile
        FileTransferMessageComposer.serialize(map)?.let {
            transferManager.sendMessage(receiverId, it)
        }
    }
}
