/*
 * Adds file-transfer operations to the message managers. Outgoing acknowledgements and file sends
 * are queued as tasks, and each reassembled incoming message is decoded as a sequence of
 * MessagePack values. sendMessage sends raw bytes to a channel under this instance's lock.
 */
package com.evnenor.collab.dataTransfer

import com.evnenor.collab.dataTransfer.download.IFileNegotiateListener
import com.evnenor.collab.dataTransfer.download.WebRtcDownloader
import com.evnenor.collab.dataTransfer.upload.FileSender
import com.evnenor.collab.dataTransfer.upload.WebRtcUploader
import transfertasks.AcknowledgeTask
import transfertasks.SendFileTask
import java.io.File
import org.msgpack.core.MessagePack

class FileTransferManager(
    receiverManager: MessageReceiveManager,
    sendReceiveManager: MessageSendManager
) : MessagesManager(
    receiverManager,
    sendReceiveManager
) {
    val tag = FileTransferManager::class.java.simpleName

    var negotiateListener: IFileNegotiateListener? = null

    var downloader: WebRtcDownloader? = null

    var uploader: WebRtcUploader? = null
    var secondaryUploader: WebRtcUploader? = null
    var fileSender: FileSender? = null

    override fun onMessageReceived(senderId: String?, byteArray: ByteArray) {
        MessagePack.newDefaultUnpacker(byteArray).use { unpacker ->
            val wrapper = CallbackWrapper(MessageHandler(this, senderId), this)
            // Values are read in order and handed to a wrapper around a MessageHandler for this
            // sender; an error stops reading the rest of this message, but values already read
            // stay handled.
            try {
                while (unpacker.hasNext()) {
                    val type = unpacker.nextFormat.valueType
                    wrapper.readValue(type, unpacker)
                }
            } catch (e: Exception) {
                // Errors while reading the message are ignored
            }
        }
    }

    /**
     * Nothing is sent here; the task is only added to the send queue through enqueue.
     */
    fun acknowledgeResource(resourceId: String, channelId: String?) {
        val acknowledgeTask = AcknowledgeTask(this, resourceId, channelId, 1)
        enqueue(acknowledgeTask)
    }

    fun sendFile(
        resourceId: String?,
        resourceName: String,
        file: File,
        receiverId: String,
        isicfile: Boolean
    ) {
        // Like acknowledgeResource, this only queues a task and sends nothing directly.
        val sendTask = SendFileTask(
            this,
            resourceId,
            resourceName,
            file,
            isicfile,
            receiverId
        )
        enqueue(sendTask)
    }

    /**
     * Synchronized on this instance, so calls here do not interleave their frames; no send
     * callback is passed.
     */
    @Synchronized
    fun sendMessage(
        channelId: String?,
        data: ByteArray
    ) {
        sendToChannel(channelId, data, null)
    }
}
