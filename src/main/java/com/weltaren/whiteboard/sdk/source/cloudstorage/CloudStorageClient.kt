/*
 * Holds the state shared by a CloudStorage instance: a credentials provider fed from settings, an
 * S3 client built lazily, and an executor sized for blocking transfers. applySettings must run
 * with non-null settings before any request, because awsS3Client stays null until then.
 */
package com.weltaren.whiteboard.sdk.source.cloudstorage

import com.weltaren.whiteboard.sdk.source.cloudstorage.awss3.AwsS3Client
import com.evnenor.sources.awss3.AwsS3Credentials
import com.weltaren.whiteboard.sdk.source.cloudstorage.awss3.IAwsS3CredentialsProvider
import com.weltaren.whiteboard.sdk.source.wrappers.CloudStorageSettings

open class CloudStorageClient(executorThreadName: String, maxConcurrentOperationCount: Int) {

    class AwsS3CredentialsProvider : IAwsS3CredentialsProvider {
        var settings: CloudStorageSettings? = null

        /**
         * Reads settings on every access, so keys replaced by applySettings show on the next read.
         * With settings null it yields empty fields; with settings present, a null key, secret or
         * token throws.
         */
        override val credentials: AwsS3Credentials
            get() {
                val providedSettings = settings
                return if (null != providedSettings) {
                    AwsS3Credentials(providedSettings.accessKey!!, providedSettings.secretKey!!, providedSettings.sessionToken!!)
                } else {
                    AwsS3Credentials("", "", "")
                }
            }
    }

    val credentialsProvider = AwsS3CredentialsProvider()

    var awsS3Client: AwsS3Client? = null

    val executorService: CloudStorageExecutorService

    val pendingRequests: MutableMap<Any, Any> = linkedMapOf()

    init {
        // Thread count is max(cores, 2), capped by maxConcurrentOperationCount. For example, 8
        // cores with a limit of 4 gives 4, and 1 core with a limit of 4 gives 2.
        val coresCount = Runtime.getRuntime().availableProcessors()
        executorService = CloudStorageExecutorService(
            kotlin.math.min(
                kotlin.math.max(coresCount, 2),
                maxConcurrentOperationCount
            ), executorThreadName
        )
    }

    fun applySettings(value: CloudStorageSettings?) {
        credentialsProvider.settings = value

        // Only the first non-null settings build the client, so a later region change is not
        // applied while credentials follow the newest settings.
        if (null != value && null == awsS3Client) {
            awsS3Client = AwsS3Client(credentialsProvider, value.region!!)
        }
    }
}
