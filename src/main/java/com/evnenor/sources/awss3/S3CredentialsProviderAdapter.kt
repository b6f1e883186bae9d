/*
 * Lets the AWS SDK read credentials from an IAwsS3CredentialsProvider, wrapping each result as
 * BasicSessionCredentials.
 */
package com.evnenor.sources.awss3

import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.BasicSessionCredentials

internal class S3CredentialsProviderAdapter(private val delegate: IAwsS3CredentialsProvider) :
    AWSCredentialsProvider {

    override fun getCredentials(): AWSCredentials {
        // The delegate is asked on every call, so any new credentials it returns are picked up on
        // the next call.
        val credentials = delegate.getCredentials()
        return BasicSessionCredentials(credentials.accessKeyId, credentials.secretKey, credentials.sessionToken)
    }

    // Nothing is cached here: getCredentials already asks the delegate each time.
    override fun refresh() = Unit
}
