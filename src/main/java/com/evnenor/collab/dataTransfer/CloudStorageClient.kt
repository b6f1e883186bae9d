/*
 * Exposes the cloud storage settings through an S3 credentials provider. It also holds an executor
 * named after the client and a map of running file requests, which cancelAll cancels before
 * shutting the executor down. isConfigured and the provider read the same settings field, so the
 * client counts as configured only once settings with non-blank keys and a bucket are assigned.
 */
package com.evnenor.collab.dataTransfer

import com.evnenor.collab.cloudstorage.CloudStorageSettings
import com.evnenor.sources.awss3.AwsS3Client
import com.evnenor.sources.awss3.AwsS3Credentials
import com.evnenor.sources.awss3.IAwsS3CredentialsProvider
import com.evnenor.sources.awss3.IAwsS3FileRequest
import com.evnenor.utility.ExecutorService

open class CloudStorageClient(
    name: String
) {
    val credentialsProvider: AwsS3CredentialsProvider =
        AwsS3CredentialsProvider()
    internal var s3Client: AwsS3Client? = null
    /**
     * Sized from the processor count, but never below 2.
     */
    val executor =
        ExecutorService(
            Runtime.getRuntime().availableProcessors().coerceAtLeast(2),
            name
        )
    internal val requests = mutableMapOf<String, IAwsS3FileRequest>()

    fun cancelAll() {
        // Cancels from a copy, so requests is already empty by the time any cancel runs.
        val requestCopy = requests.toMap()
        requests.clear()
        requestCopy.forEach {
            it.value.cancel()
        }
        executor.executor.shutdown()
    }

    /**
     * Returns true when credentials and bucketName are available
     * */
    fun isConfigured(): Boolean {
        val credentials = credentialsProvider.getCredentials()
        // Session token, region, path and URL are not checked.
        return credentials.accessKeyId.isNotBlank() && credentials.secretKey.isNotBlank() && !credentialsProvider.settings?.bucketName.isNullOrBlank()
    }

    class AwsS3CredentialsProvider : IAwsS3CredentialsProvider {
        var settings: CloudStorageSettings? = null

        /**
         * Provides aws credentials; if unavailable, the returned [AwsS3Credentials] has empty values
         * */
        override fun getCredentials(): AwsS3Credentials {
            // The return inside apply leaves getCredentials, so empty values come back only when
            // settings or its credentials are null.
            settings?.credentials?.apply {
                return AwsS3Credentials(
                    accessKeyId = accessKey,
                    secretKey = secretKey,
                    sessionToken = sessionToken
                )
            }
            return AwsS3Credentials(
                accessKeyId = "",
                secretKey = "",
                sessionToken = ""
            )
        }

    }
}
