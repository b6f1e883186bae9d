/*
 * Holds the bucket, path, region, URL and access credentials with a session token for cloud
 * storage.
 */
package com.evnenor.collab.cloudstorage

data class CloudStorageSettings(
    val bucketName: String,
    val credentials: Credentials,
    val path: String,
    val region: String,
    val url: String
) {
    data class Credentials(
        val accessKey: String,
        val secretKey: String,
        val sessionToken: String
    ) {
        companion object
    }

    companion object
}
