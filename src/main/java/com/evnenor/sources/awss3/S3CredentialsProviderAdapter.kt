package com.evnenor.sources.awss3

import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.BasicSessionCredentials

internal class S3CredentialsProviderAdapter(private val delegate: IAwsS3CredentialsProvider) :
    AWSCredentialsProvider {

    override fun a(): AWSCredentials {
        val credentials = delegate.getCredentials()
        // Credentials are read from the delegate on every call, so rotated session tokens are
        // picked up.
        return BasicSessionCredentials(credentials.accessKeyId, credentials.secretKey, credentials.sessionToken)
    }
}
