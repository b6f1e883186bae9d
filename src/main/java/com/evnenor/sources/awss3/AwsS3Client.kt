/*
 * Builds an Amazon S3 client for the named region, reading credentials from the given provider
 * through S3CredentialsProviderAdapter.
 */
package com.evnenor.sources.awss3

import com.amazonaws.regions.RegionUtils
import com.amazonaws.services.s3.AmazonS3Client

internal class AwsS3Client(credentialsProvider: IAwsS3CredentialsProvider, region: String) : IAwsS3Client {

    private val credentialsProvider: IAwsS3CredentialsProvider = credentialsProvider

    val client = AmazonS3Client(S3CredentialsProviderAdapter(credentialsProvider), RegionUtils.getRegion(region))

}
