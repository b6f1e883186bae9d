package com.weltaren.whiteboard.sdk.source.cloudstorage.awss3

/**
 * Source of credentials read whenever S3 needs them.
 */
interface IAwsS3CredentialsProvider {
    val credentials: AwsS3Credentials
}
