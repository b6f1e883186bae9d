package com.evnenor.collab.dataTransfer

import com.evnenor.utility.MessagePackExtractor
import org.msgpack.value.Value
import org.msgpack.value.ValueFactory

/**
 * Reads the file-transfer maps one client sends (built by FileTransferMessageComposer: "type",
 * "resource_id", "command" and the command's own keys) and hands each to the side of the
 * transfer it concerns: offers and data chunks to the receiving side, answers to the sending side.
 */
class MessageHandler(private val transferManager: FileTransferManager, private val senderId: String?) {

    companion object {
        const val TYPE_FILE_TRANSFER = "file_transfer"
        const val COMMAND_NEGOTIATE = "resource_negotiate"
        const val COMMAND_CHUNK = "resource_data_chunk_received"
        const val COMMAND_REQUEST = "resource_request"
        const val COMMAND_ACKNOWLEDGED = "resource_acknowledged"
        const val COMMAND_RECEIVED = "resource_received"
        const val KEY_NAME = "resource_name"
        const val KEY_SIZE = "resource_size"
        const val KEY_USE_CLOUD = "use_cloud"
        const val KEY_DATA = "resource_data"
    }

    private val extractor = MessagePackExtractor()

    fun handle(map: Map<Value, Value>) {
        // Maps of any other type, or without a resource id or command, are not file transfers.
        if (extractor.getString("type", map) != TYPE_FILE_TRANSFER) return
        val resourceId = extractor.getString("resource_id", map) ?: return
        when (extractor.getString("command", map)) {
            COMMAND_NEGOTIATE -> {
                val name = extractor.getString(KEY_NAME, map) ?: return
                val size = extractor.getInteger(KEY_SIZE, map) ?: return
                val useCloud = extractor.getBoolean(KEY_USE_CLOUD, map) ?: false
                senderId?.let {
                    transferManager.negotiateListener?.onNegotiate(resourceId, name, size, useCloud, it)
                }
            }
            COMMAND_CHUNK -> {
                val data = map[ValueFactory.newString(KEY_DATA)]
                    ?.takeIf { it.isBinaryValue }
                    ?.asBinaryValue()
                    ?.asByteArray()
                    ?: return
                transferManager.downloader?.writers?.get(resourceId)?.writeChunk(data)
            }
            COMMAND_REQUEST -> {
                // The receiver is ready: the upload task prepared for this resource starts sending.
                transferManager.uploader?.let { uploader ->
                    uploader.uploadTasks[resourceId]?.let { uploader.executor.execute(it) }
                }
            }
            // A skipped offer and a completed file both end the transfer on the sending side.
            COMMAND_ACKNOWLEDGED, COMMAND_RECEIVED -> {
                transferManager.fileSender?.let {
                    it.progressData.remove(resourceId)
                    it.onTransferRemoved(resourceId)
                }
            }
        }
    }
}
