/*
 * Streams one S3 object into a local file. transfer calls getObject, copies the response body to
 * the file in 8192-byte chunks while reporting the running byte total, and closes both streams on
 * every exit. cancel can be called from the progress listener or from another thread. It sets an
 * atomic flag, which transfer checks before starting and after each read, and closes the open
 * response stream.
 */
package com.weltaren.whiteboard.sdk.source.cloudstorage.awss3

import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.instrumentation.file.SentryFileOutputStream

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import software.amazon.awssdk.core.ResponseInputStream
import software.amazon.awssdk.services.s3.S3Client
import software.amazon.awssdk.services.s3.model.GetObjectRequest
import software.amazon.awssdk.services.s3.model.GetObjectResponse

class AwsS3DownloadRequest(
    private val s3Client: S3Client,
    private val objectRequest: GetObjectRequest,
) : IAwsS3FileRequest {

    private var responseStream: ResponseInputStream<GetObjectResponse>? = null
    private val cancelled = AtomicBoolean(false)

    @Throws(IOException::class)
    override fun transfer(file: File, listener: IAwsS3ProgressListener?) {
        if (cancelled.get()) return

        // The object is requested only here, so a request cancelled before transfer makes no
        // network call.
        responseStream = s3Client.getObject(objectRequest)
        try {
            // Opening the output creates or truncates the target file before any bytes arrive.
            val outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(file), file)
            try {
                val buffer = ByteArray(8192)
                var bytesRead:Int
                var totalBytesTransferred = 0L

                while (responseStream!!.read(buffer).also { bytesRead = it } != -1 && !cancelled.get()) {
                    outputStream.write(buffer, 0, bytesRead)
                    // Totals are cumulative: a 20000-byte object read in full 8192-byte chunks
                    // reports 8192, 16384, then 20000.
                    totalBytesTransferred += bytesRead
                    listener?.onProgress(totalBytesTransferred)
                }
            } finally {
                outputStream.close()
            }
        } finally {
            responseStream?.close()
            responseStream = null
        }
    }

    override fun cancel() {
        cancelled.set(true)
        try {
            val streamToClose = responseStream
            // Cleared before closing, so the finally block in transfer finds null and does not
            // close the stream a second time.
            responseStream = null
            streamToClose?.close()
        } catch (e: Throwable) {
            SentryLogcatAdapter.w("AwsS3DownloadRequest", "Exception while closing stream during cancellation", e)
        }
    }
}
