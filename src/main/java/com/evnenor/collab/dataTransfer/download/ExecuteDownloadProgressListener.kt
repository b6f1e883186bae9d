/*
 * Forwards S3 progress for one resource to the downloader's listener, cast to
 * FileReceiver.DownloadListener. Nothing happens when no listener is set.
 */
package com.evnenor.collab.dataTransfer.download

import com.evnenor.sources.awss3.IAwsS3ProgressListener

class ExecuteDownloadProgressListener(private val downloader: CloudStorageDownloader,
                                      private val resourceId: String) : IAwsS3ProgressListener {

    override fun onProgress(progress: Float) {
        downloader.listener?.let { (it as FileReceiver.DownloadListener).onProgress(resourceId, progress) }
    }

}
