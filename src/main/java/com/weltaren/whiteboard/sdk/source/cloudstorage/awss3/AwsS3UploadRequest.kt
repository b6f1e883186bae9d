/*
 * Uploads one local file as an S3 object with a single blocking putObject call. transfer opens the
 * file stream, picks the request body source, sets the content length from the file size and
 * sends. cancel sets a flag that is checked before transfer starts, and it closes any open stream.
 */
package com.weltaren.whiteboard.sdk.source.cloudstorage.awss3

import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.instrumentation.file.SentryFileInputStream

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import software.amazon.awssdk.core.sync.RequestBody
import software.amazon.awssdk.services.s3.S3Client
import software.amazon.awssdk.services.s3.model.PutObjectRequest

class AwsS3UploadRequest(
    private val s3Client: S3Client,
    private val objectRequest: PutObjectRequest,
) : IAwsS3FileRequest {

    private var fileStream: FileInputStream? = null
    private val cancelled = AtomicBoolean(false)

    @Throws(IOException::class)
    override fun transfer(file: File, listener: IAwsS3ProgressListener?) {
        if (cancelled.get()) return

        fileStream = SentryFileInputStream.Factory.create( FileInputStream(file), file)

        // With a listener, the body reads from the opened fileStream with the file's length.
        // Without one, the SDK reads the file itself, and the opened stream is only closed.
        val requestBody = if (listener != null) {
            RequestBody.fromInputStream(fileStream, file.length())
        } else {
            RequestBody.fromFile(file)
        }

        // Preserve all properties from original request and just set the content length
        val finalRequest = objectRequest.toBuilder()
            .contentLength(file.length())
            .build()
        s3Client.putObject(finalRequest, requestBody)

        fileStream?.close()
        fileStream = null
    }

    override fun cancel() {
        cancelled.set(true)
        try {
            fileStream?.close()
            fileStream = null
        } catch (e: Throwable) {
            SentryLogcatAdapter.w("AwsS3UploadRequest", "Exception while closing stream during cancellation", e)
        }
    }
}
