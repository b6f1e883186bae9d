/*
 * Handles WebRTC file uploads. startUpload registers one UploadTask per resource id and asks the
 * transfer manager to send the file; the task's run streams the file in chunks. Each task's
 * cancelled flag and cancelCondition are shared with FileSender, which sets and opens them to stop
 * the upload.
 */
package com.evnenor.collab.dataTransfer.upload

import android.os.ConditionVariable
import com.evnenor.collab.dataTransfer.AbstractTransferManager
import com.evnenor.collab.dataTransfer.FileTransferManager
import com.evnenor.utility.ExecutorService
import splitToolbarController.SendCallback
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

class WebRtcUploader(val transferManager: FileTransferManager) : IFileAcceptListener, IFileFinishedListener {
    /**
     * The first argument is max(cores, 2): a machine with 1 core gives 2, and one with 8 cores
     * gives 8.
     */
    val executor = ExecutorService(max(Runtime.getRuntime().availableProcessors(), 2), "WebRTCFileSend")
    val uploadTasks = ConcurrentHashMap<String, UploadTask>()

    init {
        // Constructing an uploader makes it the manager's uploader and secondary uploader,
        // replacing any earlier ones.
        transferManager.uploader = this
        transferManager.secondaryUploader = this
    }

    fun startUpload(resourceId: String, resourceName: String, file: File, receiverId: String) {
        // Any existing task with the same id is cancelled first, so a resend, such as the cloud
        // fallback, replaces it.
        uploadTasks.remove(resourceId)?.let {
            it.cancelled.getAndSet(true)
            it.cancelCondition.open()
        }
        val uploadTask = UploadTask(resourceId, file, receiverId, transferManager)
        uploadTasks[resourceId] = uploadTask
        // The task is only stored here; nothing in this method runs it.
        transferManager.sendFile(resourceId, resourceName, file, receiverId, false)
    }

    class UploadTask(
            val resourceId: String,
            val srcFile: File,
            val receiverId: String,
            val transferManager: FileTransferManager
    ) : Runnable {
        /**
         * Set to true by any cancel, and carried into sendFileInChunks through RunContext.task.
         */
        val cancelled: AtomicBoolean = AtomicBoolean(false)
        /**
         * Android ConditionVariable: open() releases every waiting thread and stays open until it
         * is closed.
         */
        val cancelCondition: ConditionVariable = ConditionVariable()
        /**
         * Sends the file in chunks; while the channel's send buffer is full the upload waits on
         * cancelCondition, which a drained buffer or a cancel opens.
         */
        override fun run() {
            val paused = AtomicBoolean(false)
            // A full buffer sets paused; a drained buffer clears it and also opens cancelCondition
            // so the upload goes on.
            val callback = SendCallback { full ->
                paused.set(full)
                if (!full) {
                    cancelCondition.open()
                }
            }
            // use closes the stream on every exit, but the stream is opened outside the try, so a
            // missing file throws out of run.
            FileInputStream(srcFile).use { inputStream ->
                try {
                    AbstractTransferManager.sendFileInChunks(inputStream, srcFile.length(), CHUNK_SIZE, RunContext(this, callback, paused))
                } catch (e: CancellationException) {
                    // upload was cancelled
                } catch (e: Exception) {
                    // a failed upload is abandoned
                }
            }
        }

        /**
         * What sendFileInChunks needs of a running upload: the task, the channel's buffer callback
         * and whether the buffer is full.
         */
        class RunContext(val task: UploadTask, val callback: SendCallback, val paused: AtomicBoolean)
    }

    companion object {
        /**
         * 15 * 1024 = 15360 bytes per chunk.
         */
        const val CHUNK_SIZE = 15 * 1024
    }
}
