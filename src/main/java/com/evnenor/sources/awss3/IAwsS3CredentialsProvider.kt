/*
 * Source of S3 session credentials, queried again on every adapter lookup.
 */
package com.evnenor.sources.awss3

internal interface IAwsS3CredentialsProvider {
    fun getCredentials(): AwsS3Credentials
}
