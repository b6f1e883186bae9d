/*
 * Supplies the credentials that S3CredentialsProviderAdapter passes to the SDK.
 */
package com.weltaren.whiteboard.sdk.source.cloudstorage.awss3

import com.evnenor.sources.awss3.AwsS3Credentials

interface IAwsS3CredentialsProvider {
    val credentials: AwsS3Credentials
}
