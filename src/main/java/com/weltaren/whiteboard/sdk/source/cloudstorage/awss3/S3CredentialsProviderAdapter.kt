/*
 * Bridges the app's credentials source to the SDK. Each resolveCredentials call reads the delegate
 * afresh and builds session credentials from its key id, secret key and token. Any failure while
 * reading, such as a null field in settings, is logged and rethrown, so the SDK call that needs
 * the credentials fails.
 */
package com.weltaren.whiteboard.sdk.source.cloudstorage.awss3

import io.sentry.android.core.SentryLogcatAdapter

import software.amazon.awssdk.auth.credentials.AwsCredentials
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider
import software.amazon.awssdk.auth.credentials.AwsSessionCredentials

internal class S3CredentialsProviderAdapter(
    private val delegate: IAwsS3CredentialsProvider
) : AwsCredentialsProvider {

    override fun resolveCredentials(): AwsCredentials {
        return try {
            val staticCredentials = delegate.credentials
            AwsSessionCredentials.create(
                staticCredentials.accessKeyId,
                staticCredentials.secretKey,
                staticCredentials.sessionToken
            )
        } catch (e: Throwable) {
            SentryLogcatAdapter.e("S3CredentialsAdapter", "Failed to resolve credentials", e)
            throw e
        }
    }
}
