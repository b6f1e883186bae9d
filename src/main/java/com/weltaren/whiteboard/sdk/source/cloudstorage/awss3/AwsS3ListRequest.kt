/*
 * Lists object keys in one bucket under a prefix through a single listObjects call. cancel only
 * sets a flag that is checked before that call, and a set flag makes listKeys return null; a
 * listing already under way runs to completion.
 */
package com.weltaren.whiteboard.sdk.source.cloudstorage.awss3

import java.util.concurrent.atomic.AtomicBoolean

import software.amazon.awssdk.services.s3.S3Client
import software.amazon.awssdk.services.s3.model.ListObjectsRequest

class AwsS3ListRequest(
    private val s3Client: S3Client,
    private val objectRequest: ListObjectsRequest
) : IAwsS3ListRequest {

    private val cancelled = AtomicBoolean(false)

    override fun listKeys(): List<String>? {
        if (cancelled.get()) {
            return null
        }

        val listResponse = s3Client.listObjects(objectRequest)

        val objectKeys = listResponse.contents().map { s3Object ->
            s3Object.key()
        }

        return objectKeys
    }

    override fun cancel() {
        cancelled.set(true)
    }
}
