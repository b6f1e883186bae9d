/*
 * Wraps an SDK S3Client and turns bucket, key and prefix values into request objects for upload,
 * download and listing. The S3Client is built once per instance with the given region and the
 * URLConnection-based HTTP client, and credentials resolve through S3CredentialsProviderAdapter.
 * If building it fails, the error is logged and rethrown, so the constructor throws. Each create
 * method returns null instead of throwing when building its request fails, and CloudStorage turns
 * that null into an immediate failed completion. The returned requests do no network work until
 * transfer or listKeys is called.
 */
package com.weltaren.whiteboard.sdk.source.cloudstorage.awss3

import io.sentry.android.core.SentryLogcatAdapter

import software.amazon.awssdk.http.urlconnection.UrlConnectionHttpClient
import software.amazon.awssdk.regions.Region
import software.amazon.awssdk.services.s3.S3Client
import software.amazon.awssdk.services.s3.model.GetObjectRequest
import software.amazon.awssdk.services.s3.model.ListObjectsRequest
import software.amazon.awssdk.services.s3.model.PutObjectRequest

class AwsS3Client(
    val credentialsProvider: IAwsS3CredentialsProvider,
    val region: String
) : IAwsS3Client {

    private val s3Client: S3Client = try {
        S3Client.builder()
            .credentialsProvider(S3CredentialsProviderAdapter(credentialsProvider))
            .region(Region.of(region))
            .httpClient(UrlConnectionHttpClient.builder().build())
            .build()
    } catch (e: Throwable) {
        SentryLogcatAdapter.e("AwsS3Client", "Failed to create S3Client", e)
        SentryLogcatAdapter.e("AwsS3Client", "Exception type: ${e.javaClass.simpleName}")
        SentryLogcatAdapter.e("AwsS3Client", "Exception message: ${e.message}")
        e.printStackTrace()
        throw e
    }

    fun createUploadRequest(bucketName: String, objectKey: String): IAwsS3FileRequest? {
        return try {
            val putObjectRequest = PutObjectRequest.builder()
                .bucket(bucketName)
                .key(objectKey)
                .build()
            // The request keeps the shared s3Client and this PutObjectRequest; the content length
            // is added later in transfer, once the file size is read.
            AwsS3UploadRequest(s3Client, putObjectRequest)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e("AwsS3Client", "Failed to create upload request", e)
            null
        }
    }

    fun createDownloadRequest(bucketName: String, objectKey: String): IAwsS3FileRequest? {
        return try {
            val getObjectRequest = GetObjectRequest.builder()
                .bucket(bucketName)
                .key(objectKey)
                .build()
            AwsS3DownloadRequest(s3Client, getObjectRequest)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e("AwsS3Client", "Failed to create download request", e)
            null
        }
    }

    fun createListRequest(bucketName: String, prefix: String): IAwsS3ListRequest? {
        return try {
            val listObjectsRequest = ListObjectsRequest.builder()
                .bucket(bucketName)
                .prefix(prefix)
                .build()
            AwsS3ListRequest(s3Client, listObjectsRequest)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e("AwsS3Client", "Failed to create list request", e)
            null
        }
    }
}
