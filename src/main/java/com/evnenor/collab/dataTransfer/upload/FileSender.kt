/*
 * Sends a file to one receiver, either as a cloud storage upload or over WebRTC. A cloud upload is
 * recorded twice under one resource id: the request goes in cloudUploader.requests and the
 * transfer details go in cloudUploadListener.pendingTransfers. The listener later removes the
 * details and either announces the file through the transfer manager or resends it over WebRTC.
 * Removing one transfer, or clearing all of them, cancels the matching WebRTC tasks and cloud
 * requests.
 */
package com.evnenor.collab.dataTransfer.upload

import com.amazonaws.services.s3.model.PutObjectRequest
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.UserErrorService
import com.evnenor.collab.dataTransfer.FileTransferClient
import com.evnenor.collab.dataTransfer.FileTransferManager
import com.evnenor.collab.dataTransfer.download.IFileCancelListener
import com.evnenor.sources.awss3.AwsS3UploadRequest
import com.evnenor.utility.FileUtility
import java.io.File
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class FileSender(manager: FileTransferManager, val errorLogger: () -> Unit) : FileTransferClient(manager),
    IFileCancelListener {

    val cloudUploadListener = CloudUploadListener()

    val cloudUploader = CloudStorageUploader().apply {
        sendListener = cloudUploadListener
    }

    val webRtcUploader = WebRtcUploader(manager)

    override fun onTransferRemoved(resourceId: String) {
        webRtcUploader.uploadTasks.remove(resourceId)?.let {
            // Setting cancelled and opening cancelCondition wakes an upload that is waiting for
            // buffer space, so it can stop.
            it.cancelled.getAndSet(true)
            it.cancelCondition.open()
        }

        cloudUploader.requests[resourceId]?.let {
            it.cancel()
            cloudUploader.requests.remove(resourceId)
        }
    }

    override fun clearAll() {
        super.clearAll()

        with(webRtcUploader) {
            // The keys are copied into a snapshot first, and each task is removed from the live
            // map.
            uploadTasks.keys.toMutableSet().forEach { resourceId ->
                uploadTasks.remove(resourceId)?.let {
                    it.cancelled.getAndSet(true)
                    it.cancelCondition.open()
                }
            }
            val executorService = executor.executor
            // The executor is shut down at most once; after that it accepts no new tasks.
            if (!executorService.isShutdown) {
                executorService.shutdown()
            }
        }

        cloudUploader.cancelAll()
    }

    fun sendFile(file: File?, receiver: String) {
        // Each call makes a fresh upper-case UUID, so sending the same file twice makes two
        // separate transfers.
        val resourceId = UUID.randomUUID().toString().uppercase(Locale.US)
        val fileName = file?.let { FileUtility.stripExtension(it.name) }
        // The stripped file name and the id are joined with a colon: if stripExtension gives
        // "notes", the name is "notes:" followed by the id.
        val name = fileName + ":" + resourceId
        // A null or missing file throws IllegalArgumentException here, after the id and name are
        // already built; below this line, file is smart-cast to non-null.
        require(!(file == null || !file.exists())) { "File to send does not exist!" }

        // files larger than 100 KB go through cloud storage when it is configured
        if (file.length() > 102400L && cloudUploader.isConfigured()) {
            // If the S3 client or the settings are absent, requestRecord stays null and the file
            // falls through to the WebRTC path.
            var requestRecord: AwsS3UploadRequest? = null
            val s3Client = cloudUploader.s3Client
            if (s3Client != null) {
                val settings = cloudUploader.credentialsProvider.settings
                if (settings != null) {
                    val objectKey = settings.path + fileName
                    requestRecord = AwsS3UploadRequest(s3Client.client, PutObjectRequest(settings.bucketName, objectKey, null as String?))
                }
            }
            requestRecord?.let {
                // The pending entry is stored before the task is queued, so the listener can find
                // it whenever the upload ends.
                cloudUploader.requests[resourceId] = requestRecord
                cloudUploadListener.pendingTransfers[resourceId] =
                    ProgressData(resourceId, name, file.length(), file, receiver)
                cloudUploader.requests[resourceId]?.let {
                    val uploadRenderTask = CloudUploadTask(cloudUploader, resourceId, it, file)
                    cloudUploader.executor.execute(uploadRenderTask)
                }
                return
            }
        }
        webRtcUploader.startUpload(resourceId, name, file, receiver)
    }

    fun sendFileToReceivers(file: File, receiversIds: List<String>) {
        // Each receiver gets its own sendFile call, and so its own resource id and upload; an
        // empty list sends nothing.
        receiversIds.forEach { receiver -> sendFile(file, receiver)
        }
    }

    inner class CloudUploadListener : IFileSendListener {
        /**
         * Keyed by resource id; only one remove call gets a given entry, so each transfer is
         * resent or announced at most once.
         */
        val pendingTransfers = ConcurrentHashMap<String, ProgressData>()

        fun onError(resourceId: String, message: String?) {
            val data = pendingTransfers.remove(resourceId)
            data?.let {
                //upload via cloud storage failed, resend file via WebRTC
                webRtcUploader.startUpload(resourceId, data.name, data.file, data.remoteId)
            }
            // The error is reported even when there was no pending entry and nothing was resent.
            val errorMessage = message?: "Unknown S3 upload error."
            UserErrorService().reportError(ErrorData(null, errorMessage))
        }

        fun onUploadComplete(file: File, resourceId: String) {
            val data = pendingTransfers.remove(resourceId)
            // Passes true as the last argument, where WebRtcUploader.startUpload passes false for
            // the same call.
            data?.let { progressData: ProgressData ->
                //notify receiver that file is available to download from CloudStorage
                transferManager.sendFile(resourceId, data.name, data.file, data.remoteId, true)
            }
        }
    }


    companion object {
        const val ZERO_VALUE = 0
    }
}
