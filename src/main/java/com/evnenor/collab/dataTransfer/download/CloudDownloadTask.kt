package com.evnenor.collab.dataTransfer.download

import com.evnenor.sources.awss3.IAwsS3FileRequest
import java.io.File

/**
 * Downloads one negotiated resource from cloud storage into its destination file on the
 * downloader's thread. A finished download completes the transfer like the last WebRTC chunk does;
 * a failed one hands the resource to onCloudComplete, which asks the sender for it over WebRTC.
 */
internal class CloudDownloadTask(
    private val downloader: CloudStorageDownloader,
    private val resourceId: String,
    private val request: IAwsS3FileRequest,
    private val dstFile: File
) : Runnable {
    override fun run() {
        val listener = downloader.listener as? FileReceiver.CloudDownloadListener
        try {
            request.download(dstFile, ExecuteDownloadProgressListener(downloader, resourceId))
            downloader.requests.remove(resourceId)
            listener?.onComplete(dstFile, resourceId)
        } catch (e: Exception) {
            downloader.requests.remove(resourceId)
            listener?.onCloudComplete(resourceId)
        }
    }
}
