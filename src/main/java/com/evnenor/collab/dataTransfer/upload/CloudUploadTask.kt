package com.evnenor.collab.dataTransfer.upload

import com.evnenor.sources.awss3.IAwsS3FileRequest
import java.io.File

/**
 * Uploads one file to cloud storage on the uploader's thread, then tells the send listener: a
 * finished upload offers the file to the receiver from cloud storage, a failed one falls back to
 * WebRTC in onError.
 */
internal class CloudUploadTask(
    private val uploader: CloudStorageUploader,
    private val resourceId: String,
    private val request: IAwsS3FileRequest,
    private val file: File
) : Runnable {
    override fun run() {
        val listener = uploader.sendListener as? FileSender.CloudUploadListener
        try {
            request.download(file, UploadProgressListener(uploader, resourceId))
            uploader.requests.remove(resourceId)
            listener?.onUploadComplete(file, resourceId)
        } catch (e: Exception) {
            uploader.requests.remove(resourceId)
            listener?.onError(resourceId, e.message)
        }
    }
}
