/*
 * Uploads a file to S3 through the download method of IAwsS3FileRequest, reporting progress as a
 * fraction of the file's length. download opens the file, sets Content-Length and the progress
 * adapter on the request, then calls putObject. cancel sets the cancelled flag and closes the
 * stream the request reads from. A cancel that arrives before download starts makes download
 * return without opening the file.
 */
package com.evnenor.sources.awss3

import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

internal class AwsS3UploadRequest(
    private val s3Client: AmazonS3Client,
    private val request: PutObjectRequest,
) :
    IAwsS3FileRequest {

    private val cancelled = AtomicBoolean(false)
    private var activeStream: FileInputStream? = null

    override fun cancel() {
        cancelled.getAndSet(true)
        try {
            activeStream?.close()
            activeStream = null
        } catch (exception: Exception) {
            //Errors while closing are ignored
        }
    }

    /**
     * Throws FileNotFoundException when the file cannot be opened, before the request is changed
     * in any way.
     */
    @Throws(FileNotFoundException::class)
    override fun download(file: File, listener: IAwsS3ProgressListener) {
        //Request cancelled before the upload could start
        if (cancelled.get()) return
        //Initialize stream
        activeStream = FileInputStream(file)
        //Add file length to request metadata
        val metadata = request.metadata ?: ObjectMetadata()
        metadata.setHeader("Content-Length", file.length())
        //Initialize progress listener
        val progressAdapter = S3ProgressAdapter(listener).apply { totalBytes = file.length() }
        request.inputStream = activeStream
        request.metadata = metadata
        request.generalProgressListener = progressAdapter

        s3Client.putObject(request)
        //Clear input stream reference
        activeStream = null
    }
}
