/*
 * Adapts the cloud storage wrapper API to S3. upload, download and getObjects each build a request
 * from the client's awsS3Client and the current settings, then hand it to the client's executor.
 * There runUpload, runDownload or runList performs the blocking call and reports through the
 * caller's callbacks. If no S3 client exists yet, or building the request fails, the completion
 * callback gets failure at once on the calling thread. Settings reach the client only through
 * didUpdateSettings, and a progress callback returning false cancels the running request.
 */
package com.weltaren.whiteboard.sdk.source.cloudstorage

import com.weltaren.whiteboard.sdk.source.cloudstorage.awss3.IAwsS3FileRequest
import com.weltaren.whiteboard.sdk.source.cloudstorage.awss3.IAwsS3ListRequest
import com.weltaren.whiteboard.sdk.source.cloudstorage.awss3.IAwsS3ProgressListener
import com.weltaren.whiteboard.sdk.source.wrappers.CloudStorageCompletionCallback
import com.weltaren.whiteboard.sdk.source.wrappers.CloudStorageFactoryCallback
import com.weltaren.whiteboard.sdk.source.wrappers.CloudStorageGetObjectsCallback
import com.weltaren.whiteboard.sdk.source.wrappers.CloudStorageObjectInfo
import com.weltaren.whiteboard.sdk.source.wrappers.CloudStorageProgressCallback
import com.weltaren.whiteboard.sdk.source.wrappers.StringList

import io.sentry.android.core.SentryLogcatAdapter

import java.io.File

class CloudStorage(maxConcurrentOperationCount: Int) : com.weltaren.whiteboard.sdk.source.wrappers.CloudStorage() {

    /**
     * Shared by all operations of this instance; its executor is capped by
     * maxConcurrentOperationCount, and its S3 client stays null until settings are applied.
     */
    val client = CloudStorageClient("CloudStorage-SDK", maxConcurrentOperationCount)

    companion object {
        private const val TAG = "CloudStorage"

        // Each storage the wrapper layer asks for is a new instance of this class, and the given
        // settings are applied before it is returned.
        fun registerFactory() {
            SetCloudStorageFactoryCallback(CloudStorageFactoryCallback { maxConcurrentOperationCount, settings ->
                val storage = CloudStorage(maxConcurrentOperationCount)
                storage.updateSettings(settings)
                storage
            })
        }
    }

    private fun runUpload(
        objectInfo: CloudStorageObjectInfo,
        request: IAwsS3FileRequest,
        completionCallback: CloudStorageCompletionCallback,
        summary: String,
        progressCallback: CloudStorageProgressCallback) {

        // The completion callback fires exactly once per request, with true only if transfer
        // returned without throwing and was not cancelled.
        try {
            // Captured by the listener and set on the executor thread that runs transfer; it is
            // read after transfer returns to choose the reported result.
            var cancelled = false
            request.transfer(File(objectInfo.filePath), IAwsS3ProgressListener { transferredData ->
                if (!progressCallback.invoke(transferredData)) {
                    cancelled = true
                    request.cancel()
                }
            })
            // A cancelled transfer can return normally, so cancellation by the progress callback
            // is reported as false here.
            completionCallback.invoke(!cancelled)
        } catch (error: Throwable) {
            SentryLogcatAdapter.e(TAG, "Upload failed, summary: $summary", error)
            // Cancelling before reporting failure closes any stream the request still holds.
            request.cancel()
            completionCallback.invoke(false)
        }
    }

    private fun onUploadProgress(progressCallback: CloudStorageProgressCallback, request: IAwsS3FileRequest, transferredData: Long) {
        if (!progressCallback.invoke(transferredData)) {
            request.cancel()
        }
    }

    /**
     * Runs on an executor thread, and the listener is called from inside transfer. A false from
     * progressCallback sets cancelled and cancels the request, and completion then reports false.
     * Any throwable is logged with summary, the request is cancelled and completion gets false, so
     * completion is invoked once per call.
     */
    private fun runDownload(
        objectInfo: CloudStorageObjectInfo,
        request: IAwsS3FileRequest,
        completionCallback: CloudStorageCompletionCallback,
        summary: String,
        progressCallback: CloudStorageProgressCallback,
    ) {
        try {
            var cancelled = false
            request.transfer(File(objectInfo.filePath), IAwsS3ProgressListener { transferredData ->
                if (!progressCallback.invoke(transferredData)) {
                    cancelled = true
                    request.cancel()
                }
            })
            completionCallback.invoke(!cancelled)
        } catch (error: Throwable) {
            SentryLogcatAdapter.e(TAG, "Download failed, summary: $summary", error)
            request.cancel()
            completionCallback.invoke(false)
        }
    }

    private fun onDownloadProgress(progressCallback: CloudStorageProgressCallback, request: IAwsS3FileRequest, transferredData: Long) {
        if (!progressCallback.invoke(transferredData)) {
            request.cancel()
        }
    }

    /**
     * Keys are reported with true. AwsS3ListRequest returns null only when it was cancelled before
     * listing, and that becomes an empty list with false. A throwable also yields an empty list
     * with false after logging and cancelling.
     */
    private fun runList(
        request: IAwsS3ListRequest,
        completionCallback: CloudStorageGetObjectsCallback,
        summary: String
    ) {
        try {
            val objectKeys = request.listKeys()
            if (objectKeys != null) {
                completionCallback.invoke(StringList(objectKeys), true)
            } else {
                completionCallback.invoke(StringList(), false)
            }
        } catch (error: Throwable) {
            SentryLogcatAdapter.e(TAG, "List failed, summary: $summary", error)
            request.cancel()
            completionCallback.invoke(StringList(), false)
        }
    }

    /**
     * The client stores these settings as the credentials source and builds its S3 client from the
     * first non-null settings.
     */
    override fun didUpdateSettings() {
        client.applySettings(settings)
    }

    override fun upload(
        objectInfo: CloudStorageObjectInfo,
        progressCallback: CloudStorageProgressCallback,
        completionCallback: CloudStorageCompletionCallback
    ) {
        // Built before dispatch so that a failure log names both the local file and the object.
        val summary = "upload(.filePath: ${objectInfo.filePath}, .objectName: ${objectInfo.objectName})"
        var request: IAwsS3FileRequest? = null
        // awsS3Client is null until settings have been applied. With a client present, bucketName
        // and objectName must be non-null, or the !! throws on the caller's thread before any
        // callback runs.
        client.awsS3Client?.let { awsS3Client ->
            request = awsS3Client.createUploadRequest(settings.bucketName!!, objectInfo.objectName!!)
        }

        if (request != null) {
            // The transfer blocks, so it runs on the executor, and upload returns before it
            // finishes.
            client.executorService.execute {
                runUpload(objectInfo, request!!, completionCallback, summary, progressCallback)
            }
        } else {
            SentryLogcatAdapter.e(TAG, "Failed to create upload request - awsS3Client or request is null")
            completionCallback.invoke(false)
        }
    }

    override fun download(
        objectInfo: CloudStorageObjectInfo,
        progressCallback: CloudStorageProgressCallback,
        completionCallback: CloudStorageCompletionCallback
    ) {
        val summary = "download(.filePath: ${objectInfo.filePath}, .objectName: ${objectInfo.objectName})"
        var request: IAwsS3FileRequest? = null
        client.awsS3Client?.let { awsS3Client ->
            request = awsS3Client.createDownloadRequest(settings.bucketName!!, objectInfo.objectName!!)
        }

        if (request != null) {
            // Same dispatch as upload: this call returns at once and the result arrives on an
            // executor thread.
            client.executorService.execute {
                runDownload(objectInfo, request!!, completionCallback, summary, progressCallback)
            }
        } else {
            SentryLogcatAdapter.e(TAG, "Failed to create download request - awsS3Client or request is null")
            completionCallback.invoke(false)
        }

    }

    override fun getObjects(completionCallback: CloudStorageGetObjectsCallback) {
        val summary = "getObjects(.bucketName: ${settings.bucketName}, .prefix: ${settings.prefix})"
        var request: IAwsS3ListRequest? = null
        // Lists keys under settings.prefix in settings.bucketName. Once an S3 client exists, both
        // must be non-null, or the !! throws before any callback runs.
        client.awsS3Client?.let { awsS3Client ->
            request = awsS3Client.createListRequest(settings.bucketName!!, settings.prefix!!)
        }

        if (request != null) {
            client.executorService.execute {
                runList(request!!, completionCallback, summary)
            }
        } else {
            SentryLogcatAdapter.e(TAG, "Failed to create list request - awsS3Client or request is null")
            completionCallback.invoke(StringList(), false)
        }
    }
}
