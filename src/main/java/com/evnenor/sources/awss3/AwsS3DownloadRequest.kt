/*
 * Downloads one S3 object to a file with progress reporting, and lets a separate cancel call stop
 * it. download keeps the object's content stream in activeStream. cancel sets the cancelled flag,
 * clears activeStream and closes the stream it held. If the download then fails with
 * AmazonClientException, the cleared activeStream marks the failure as caused by cancelling, and
 * the error is dropped instead of rethrown.
 */
package com.evnenor.sources.awss3

import com.amazonaws.AmazonClientException
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.internal.ServiceUtils
import com.amazonaws.services.s3.model.GetObjectRequest
import com.amazonaws.services.s3.model.S3ObjectInputStream
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

internal class AwsS3DownloadRequest(
    private val s3Client: AmazonS3Client,
    private val request: GetObjectRequest,
) :
    IAwsS3FileRequest {

    private val cancelled = AtomicBoolean(false)
    private var activeStream: S3ObjectInputStream? = null

    override fun cancel() {
        cancelled.getAndSet(true)
        try {
            val stream = activeStream
            activeStream = null

            //Close current stream
            stream?.close()
        } catch (exception: Exception) {
            //Errors while closing are ignored
        }
    }

    override fun download(file: File, listener: IAwsS3ProgressListener) {
        //Request cancelled before the download could start
        if (cancelled.get()) return
        val progressAdapter = S3ProgressAdapter(listener)
        request.generalProgressListener = progressAdapter
        val s3Object = s3Client.getObject(request)
        // totalBytes is set only after getObject returns, so the adapter ignores any progress
        // events fired before that point.
        progressAdapter.totalBytes = s3Object.objectMetadata.contentLength
        activeStream = s3Object.objectContent
        try {
            ServiceUtils.downloadObjectToFile(s3Object, file, true, false)
        } catch (exception: AmazonClientException) {
            if (activeStream != null) throw exception
        }
        activeStream = null
    }
}
