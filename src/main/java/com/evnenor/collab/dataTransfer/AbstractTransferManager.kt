/*
 * Sends byte messages over data channels by splitting them into frames, where the first frame
 * carries an 8-byte little-endian length. Incoming bytes are rebuilt into whole messages per
 * channel before they go to the subclass's onMessageReceived. registerChannel stores a channel in
 * the shared channels map, attaches a MessageListener for that channel id and sets a state
 * listener. sendToChannel looks the channel up in the same map and hands the message to
 * sendStreamInChunks. sendFileInChunks sits above this: each file slice becomes its own serialized
 * message sent through sendToChannel, so the receiver sees whole slices after reassembly.
 */
package com.evnenor.collab.dataTransfer

import androidx.annotation.VisibleForTesting
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.collab.dataTransfer.upload.WebRtcUploader
import com.evnenor.collaboration.connection.DataChannel
import com.evnenor.collaboration.connection.IDataChannel
import tasks.EventSendTask
import transfertasks.RunnableStateListener
import splitToolbarController.SendCallback
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.CancellationException

abstract class AbstractTransferManager {
    /**
     * Registered channels by id; registerChannel must run for an id before sendToChannel or
     * addChannelCallback can use it, otherwise they report and drop the call.
     */
    val channels = HashMap<String, IDataChannel>()

    companion object {
        // Frames one message for every channel in the target: the first frame is the 8 header
        // bytes plus up to 16 KiB of payload, and later frames carry up to 16 KiB each. For a
        // 40000-byte message the frames are 16392, 16384 and 7232 bytes. A zero-length message
        // sends nothing, not even the header.
        fun sendStreamInChunks(
            inputStream: ByteArrayInputStream,
            size: Long,
            chunkTarget: ChunkTarget
        ) {
            val totalSize = size
            // The first chunk starts with the message size as 8 little-endian bytes.
            val sizeInBytes = ByteArray(8)
            var remainingSize = totalSize
            // Writes the low byte first, so a size of 300 becomes 2C 01 followed by six zero
            // bytes; processData decodes it the same way.
            for (i in sizeInBytes.indices) {
                sizeInBytes[i] = (remainingSize and 0xFF).toByte()
                remainingSize = remainingSize shr 8
            }

            var totalBytesSent: Long = 0

            while (totalBytesSent < totalSize) {
                val remaining = totalSize - totalBytesSent
                val chunkSize = remaining.toInt().coerceAtMost(CHUNK_MESSAGE_SIZE)
                // Only the frame at offset 0 reserves room for the header, and leftShift makes the
                // read fill the buffer after it.
                val (sendBuffer, leftShift) = when (totalBytesSent) {
                    0L -> ByteArray(8 + chunkSize).apply {
                        System.arraycopy(
                            sizeInBytes,
                            0,
                            this,
                            0,
                            sizeInBytes.size
                        )
                    } to sizeInBytes.size
                    else -> ByteArray(chunkSize) to 0
                }

                val bytesRead =
                    inputStream.read(
                        sendBuffer,
                        leftShift,
                        sendBuffer.size - leftShift
                    ).toLong()

                // Progress counts payload bytes only, so the header does not reduce the data sent.
                totalBytesSent += bytesRead
                // The same buffer goes to each target channel in turn, with the shared callback.
                chunkTarget.channels.forEach {
                    it.send(sendBuffer, chunkTarget.callback)
                }
            }
        }

        // Sends a file as a series of separately serialized messages, each a file-transfer map for
        // the task's resource carrying one slice of up to chunkSize bytes under resource_data.
        // Each message then goes through sendToChannel, which frames it again with its own length
        // header.
        fun sendFileInChunks(
            inputStream: FileInputStream,
            size: Long,
            chunkSize: Int,
            context: WebRtcUploader.UploadTask.RunContext
        ) {
            var totalBytesSent = 0L

            while (totalBytesSent < size) {
                // The last slice is sized to what is left, so a 10000-byte file with chunkSize
                // 4096 goes out as 4096, 4096 and 1808 bytes.
                val remaining = (size - totalBytesSent).toInt()
                val sendBuffer =
                    if (remaining < chunkSize) ByteArray(remaining) else ByteArray(chunkSize)
                val bytesRead = inputStream.read(sendBuffer)
                totalBytesSent += bytesRead
                val data = FileTransferMessageComposer.buildFileTransferMap(
                    context.task.resourceId,
                    "resource_data_chunk_received"
                )
                data["resource_data"] = sendBuffer
                val message = FileTransferMessageComposer.serialize(data)!!
                // Locking the transfer manager keeps this message's frames from interleaving with
                // other sends that lock the same object.
                synchronized(context.task.transferManager) {
                    context.task.transferManager.sendToChannel(
                        context.task.receiverId,
                        message,
                        context.callback
                    )
                }

                // A pause is only honored after a slice has been sent: the loop blocks on
                // cancelCondition and then calls close on it before going on. A pause is skipped
                // once the task is cancelled.
                if (context.paused.get() && !context.task.cancelled.get()) {
                    context.task.cancelCondition.block()
                    context.task.cancelCondition.close()
                }

                // Cancellation is checked once per slice, so the slice in flight still goes out
                // and the caller then gets a CancellationException.
                if (context.task.cancelled.get()) {
                    throw CancellationException("Canceled file upload in progress. (${context.task.resourceId})")
                }
            }
        }

        // Payload bytes per frame, not counting the 8-byte header on the first frame.
        private const val CHUNK_MESSAGE_SIZE = 16 * 1024
    }

    /**
     * The listener is bound to this channel's id, so reassembled messages reach onMessageReceived
     * with that id as sender. The put must come first because addChannelCallback looks the channel
     * up in the map.
     */
    fun registerChannel(dataChannel: DataChannel) {
        val channelId = dataChannel.id
        channels[channelId] = dataChannel
        dataChannel.messageListener = MessageListener(channelId!!)
        addChannelCallback(channelId, EventSendTask(3, this, channelId))
    }

    /**
     * Called once per fully reassembled message with the channel id it arrived on; because
     * ensureCapacity never grows past the declared size, data has exactly the declared length.
     */
    abstract fun onMessageReceived(senderId: String?, data: ByteArray)

    /**
     * Unknown ids are reported and ignored, so a state listener is only set on a registered
     * channel.
     */
    fun addChannelCallback(channelId: String, task: Runnable) {
        val channel = channels[channelId]
        if (channel == null) {
            DebugExceptionsUtility.reportException(
                "",
                IllegalStateException("Trying to register to nonexistent channel")
            )
            return
        }

        channel.setStateListener(RunnableStateListener(task))
    }

    /**
     * A null channel id returns silently, while an unknown one is reported. The message goes only
     * to that one channel, split by sendStreamInChunks, and read errors from the in-memory stream
     * are printed and reported rather than thrown.
     */
    fun sendToChannel(channelId: String?, message: ByteArray, callback: SendCallback?) {
        if (channelId == null) {
            return
        }
        val channel = channels[channelId]
        if (channel == null) {
            DebugExceptionsUtility.reportException(
                "",
                IllegalStateException("Trying to send data to nonexistent channel")
            )
            return
        }

        val selectedChannels = listOf(channel)
        if (channels.isNotEmpty()) {
            try {
                ByteArrayInputStream(message).use { inputStream ->
                    sendStreamInChunks(
                        inputStream,
                        message.size.toLong(),
                        ChunkTarget(selectedChannels, callback)
                    )
                }
            } catch (e: IOException) {
                e.printStackTrace()
                DebugExceptionsUtility.reportException(
                    "${AbstractTransferManager::class.java.simpleName}: failed to read message stream for sending",
                    e
                )
            }
        }
    }

    @VisibleForTesting
    inner class MessageListener(private val channelId: String?) : IDataChannel.IMessageListener {
        @VisibleForTesting
        var pendingMessage: ChunkedMessage? = null

        // Reassembles messages split by sendStreamInChunks; bytes left after a
        // completed message are handled as the start of the next one.
        fun processData(data: ByteArray) {
            val message = pendingMessage
            val dataToWrite: ByteArray
            val bytesRead: Int
            // When continuing a message, take at most the bytes still missing, so any data beyond
            // the declared size is left for the tail handling below.
            if (message != null) {
                val arrayRealSize = message.expectedSize - message.receivedBytes
                // A pending message is cleared as soon as it completes, so a non-positive
                // remainder means the counters are out of step.
                if (arrayRealSize <= 0) {
                    throw IllegalArgumentException("Chunk is not full but remaining bytes is: $arrayRealSize")
                }
                bytesRead = data.size.coerceAtMost(arrayRealSize)
                dataToWrite = ByteArray(bytesRead)
                System.arraycopy(data, 0, dataToWrite, 0, bytesRead)
            } else {
                // A new message needs the whole 8-byte header in this one array; a header split
                // across two arrays is rejected.
                if (data.size < 8) {
                    throw IllegalArgumentException("Data channel array is smaller than message size.")
                }
                val messageSize = Arrays.copyOf(data, 8)
                var totalSize = 0L
                for (i in messageSize.indices) {
                    totalSize += (messageSize[i].toLong() and 0xFF) shl 8 * i
                }
                // A top header byte of 0x80 or more makes the shifted sum negative, so only sizes
                // from 0 to Int.MAX_VALUE pass.
                if (totalSize < 0 || totalSize > Int.MAX_VALUE) {
                    throw IllegalArgumentException("Unsupported message size: $totalSize")
                }
                val chunkSize = totalSize.toInt()
                // With a header of 20000 and an array of 16392 bytes, 16384 payload bytes are
                // taken now and 3616 are expected in later arrays.
                val arrayRealSize = chunkSize.coerceAtMost(data.size - 8)
                dataToWrite = ByteArray(arrayRealSize)
                System.arraycopy(data, 8, dataToWrite, 0, arrayRealSize)
                val newMessage = ChunkedMessage()
                // The buffer grows with the bytes actually received, up to the declared size.
                val chunkedData = ByteArray(arrayRealSize)
                newMessage.expectedSize = chunkSize
                newMessage.data = chunkedData
                pendingMessage = newMessage
                // bytesRead includes the header so it can be compared with data.size when looking
                // for a following message.
                bytesRead = arrayRealSize + 8
            }

            // The copy lands at receivedBytes, and receivedBytes never exceeds expectedSize
            // because every copy is capped by the bytes still missing.
            if (dataToWrite.isNotEmpty()) {
                pendingMessage?.let {
                    ensureCapacity(it, it.receivedBytes + dataToWrite.size)
                    System.arraycopy(
                        dataToWrite,
                        0,
                        it.data,
                        it.receivedBytes,
                        dataToWrite.size
                    )
                    it.receivedBytes += dataToWrite.size
                }
            }

            pendingMessage?.let {
                // A zero-size message completes right here with no payload.
                if (it.receivedBytes == it.expectedSize) {
                    onMessageReceived(channelId, it.data)
                    pendingMessage = null
                    // Bytes past the completed message start the next one and go through
                    // handleData, so a bad tail is reported rather than thrown; several messages
                    // in one array are handled by recursion.
                    if (bytesRead < data.size) {
                        val tail = ByteArray(data.size - bytesRead)
                        System.arraycopy(
                            data,
                            bytesRead,
                            tail,
                            0,
                            tail.size
                        )
                        handleData(tail)
                    }
                }
            }
        }

        /**
         * Grows the buffer to the larger of the required size and double the current size, capped
         * at the declared size. With 16384 bytes held and 40000 expected, appending 16384 more
         * grows it to 32768, and appending the last 7232 grows it to 40000. An empty starting
         * buffer grows straight to the required size.
         */
        private fun ensureCapacity(message: ChunkedMessage, required: Int) {
            if (required <= message.data.size) {
                return
            }
            val doubled = (message.data.size.toLong() * 2)
                .coerceAtMost(message.expectedSize.toLong()).toInt()
            message.data = message.data.copyOf(maxOf(required, doubled))
        }

        /**
         * Entry point from the channel; any exception from reassembly or from onMessageReceived is
         * reported and swallowed here.
         */
        override fun handleData(data: ByteArray) {
            try {
                processData(data)
            } catch (e: Exception) {
                DebugExceptionsUtility.reportException(
                    "${AbstractTransferManager::class.java.simpleName}: failed to read message stream for receiving",
                    e
                )
            }
        }
    }

    @VisibleForTesting
    class ChunkedMessage {
        /**
         * Set when the header is read, so it is initialised for any message stored in
         * pendingMessage.
         */
        lateinit var data: ByteArray
        var receivedBytes: Int = 0
        var expectedSize: Int = 0
    }

    interface IOnChunk

    /**
     * Destination for sendStreamInChunks: every channel in the collection gets each frame, and
     * callback is passed on every send.
     */
    class ChunkTarget(
        val channels: Collection<IDataChannel>,
        val callback: SendCallback?
    ) : IOnChunk
}
