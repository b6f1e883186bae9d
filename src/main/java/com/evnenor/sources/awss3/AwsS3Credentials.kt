/*
 * Session credentials for S3: access key id, secret key and session token.
 */
package com.evnenor.sources.awss3

data class AwsS3Credentials(
    val accessKeyId: String,
    val secretKey: String,
    val sessionToken: String,
)
