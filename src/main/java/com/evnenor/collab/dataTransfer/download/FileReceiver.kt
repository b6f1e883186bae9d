package com.evnenor.collab.dataTransfer.download

import transfertasks.AcknowledgeTask
import com.amazonaws.services.s3.model.GetObjectRequest
import com.evnenor.collab.dataTransfer.FileTransferClient
import com.evnenor.collab.dataTransfer.FileTransferManager
import com.evnenor.collab.interfaces.IFileDownloadListener
import com.evnenor.sources.awss3.AwsS3DownloadRequest
import com.evnenor.sources.awss3.IAwsS3FileRequest
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.FileUtility
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt

/**Receives negotiated file downloads, either as WebRTC chunks written to a file or from cloud storage.*/
class FileReceiver(transferManager: FileTransferManager)
    : FileTransferClient(transferManager),
        IFileNegotiateListener{

    //region Fields
    /**Directory where downloaded files are placed*/
    var downloadDir:  File?    = null
    /**Directory where downloaded .explain files are placed*/
    var explainDir:   File?    = null
    var downloadListener: IFileDownloadListener? = null

    val webRtcDownloader: WebRtcDownloader          = WebRtcDownloader(transferManager).apply {
        listener = DownloadListener()
    }
    val cloudDownloader:  CloudStorageDownloader    = CloudStorageDownloader().apply {
        listener = CloudDownloadListener()
    }
    //endregion

    //region Events
    /**Prepares to receive file data from a remote client. This will either set up a new transfer or skip. .explain files are placed in their own directory.*/
    override fun onNegotiate(resourceId: String, name: String, size: Long, useCloud: Boolean, remoteId: String) {

        //We already know this file. Don't do anything else, and skip this.
        if (progressData.containsKey(resourceId)) {
            // Acknowledging the resource tells the sender not to transfer it. Every skip below
            // takes the same path.
            transferManager.acknowledgeResource(resourceId, remoteId)
            return
        }

        //If no listener is set or the user does not want to resume the download, also skip this.
        if (downloadListener?.shouldResumeDownload(size, name) != true) {
            transferManager.acknowledgeResource(resourceId, remoteId)
            return
        }

        //Get the destination file and check we have space left
        val baseDir = if (name.endsWith(".explain")) explainDir else downloadDir
        // The resolved path must lie strictly inside the base directory, so names that escape it
        // with ".." or point at the directory itself are rejected.
        val dstFile = baseDir?.let { dir -> dir.resolve(name).takeIf { isInsideDirectory(dir, it) } }
        // Available megabytes are converted to bytes. For example, 2 MB gives 2,097,152, which
        // must be strictly greater than size.
        if (dstFile == null || !(DeviceUtility.getAvailableStorageMb() * 1_048_576f > size)) {
            transferManager.acknowledgeResource(resourceId, remoteId)
            downloadListener?.onDownloadStarted(size, resourceId)
            return
        }

        //If we have an old download in progress, get rid of it
        if (dstFile.exists()) {
            // Removes any stale file or directory at the destination before the new transfer
            // starts.
            FileUtility.deleteRecursively(dstFile)
        }

        //Set this file in waiting
        progressData[resourceId] = ProgressData(resourceId, name, size, dstFile, remoteId)

        //Cloud storage download
        if (useCloud) {

            //Prepare the required objects
            val request = if (cloudDownloader.isConfigured()) {
                // The request is only built and stored when both the client and the settings
                // exist. Otherwise the code falls through to WebRTC.
                cloudDownloader.s3Client?.let { client ->
                    cloudDownloader.credentialsProvider.settings?.let { settings ->
                        AwsS3DownloadRequest(client.client, GetObjectRequest(settings.bucketName, settings.path + name))
                    }
                }?.also { cloudDownloader.requests[resourceId] = it }
            } else null
            //Hand it to the threadpool
            request?.let {
                val listener = cloudDownloader.requests[resourceId] as? IAwsS3FileRequest
                // Returns even when the stored request is not an IAwsS3FileRequest, in which case
                // nothing is submitted.
                listener?.let { cloudDownloader.executor.execute(CloudDownloadTask(cloudDownloader, resourceId, it, dstFile)) }
                return
            }
        }

        //Fall back to a WebRTC transfer
        webRtcDownloader.prepareWriter(resourceId, size, dstFile)
        webRtcDownloader.writers[resourceId]?.let {
            val manager = webRtcDownloader.transferManager
            // Queued only once a writer exists for this resource.
            manager.enqueue(AcknowledgeTask(manager, resourceId, remoteId, 2))
        }
    }
    //endregion

    //region Methods
    /**Returns true if [file] lies within [dir] once both paths are resolved.*/
    private fun isInsideDirectory(dir: File, file: File): Boolean {
        return try {
            val base = dir.canonicalFile
            val target = file.canonicalFile
            // Canonical paths resolve ".." and links before the prefix check. A path that cannot
            // be resolved counts as outside.
            target != base && target.toPath().startsWith(base.toPath())
        } catch (ioEx: IOException) {
            false
        }
    }
    /**Call this when a transfer object (file receive) is removed*/
    override fun onTransferRemoved(resourceId: String) {
        //Close the writer and drop its file
        webRtcDownloader.writers.remove(resourceId)?.let {
            // Locking the writer keeps the close from interleaving with other code that holds the
            // same lock.
            synchronized(it) {
                it.chunkedFile?.close()
                it.chunkedFile = null
            }
        }
        //Cancel a pending cloud request if it exists
        val listener = cloudDownloader.requests[resourceId] as? IAwsS3FileRequest
        listener?.let {
            listener.cancel()
            cloudDownloader.requests.remove(resourceId)
        }
    }
    /**Cancels cloud downloads, closes all writers and shuts down the receive executor.*/
    override fun clearAll() {
        super.clearAll()
        cloudDownloader.cancelAll()
        //Sever and close the writers.
        webRtcDownloader.writers.apply {
            // Copies the keys first, so entries are not removed while iterating the live key view.
            val keys = keys.toList()
            for (key in keys) {
                remove(key)?.let {
                    synchronized(it) {
                        it.chunkedFile?.close()
                        it.chunkedFile = null
                    }
                }
            }
        }
        // Guarded so that a repeated clearAll does not shut down an executor that is already
        // stopped.
        if (!webRtcDownloader.executor.executor.isShutdown) { webRtcDownloader.executor.executor.shutdown() }
    }
    //endregion

    //region Listeners
    open inner class DownloadListener : IFileReceiveListener {
        /**Call this to notify the receiving client and those actively receiving that this transfer is in progress*/
        fun onProgress(resourceId: String, progress: Float) {
            progressData[resourceId]?.let { downloadListener?.onDownloadError(( progress * 100).roundToInt(), it.name) }
        }
        /**Call this to notify the receiving client and those actively receiving that this transfer is complete*/
        fun onComplete(file: File, resourceId: String) {
            //Get the progress data for this resource
            progressData.remove(resourceId)?.let {
                // Removing the entry first means completion fires at most once per resource.
                transferManager.enqueue(AcknowledgeTask(transferManager, resourceId, it.remoteId, 0))
                downloadListener?.onDownloadCompleted(it.file, it.name, it.remoteId)
            }
        }
    }
    inner class CloudDownloadListener : DownloadListener() {

        fun onCloudComplete(resourceId: String) {

            //Set up this download
            progressData[resourceId]?.let {
                // Once the cloud part finishes, a fresh writer is prepared at the same destination
                // and a WebRTC request is queued, as in onNegotiate.
                webRtcDownloader.prepareWriter(resourceId, it.size, it.file)
                val remoteId = it.remoteId
                webRtcDownloader.writers[resourceId]?.let {
                    val manager = webRtcDownloader.transferManager
                    manager.enqueue(AcknowledgeTask(manager, resourceId, remoteId, 2))
                }
            }
        }
    }

    //endregion
}
