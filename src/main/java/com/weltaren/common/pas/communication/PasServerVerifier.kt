package com.weltaren.common.pas.communication

import android.content.ComponentName
import android.content.Context
import com.evnenor.sources.keys.getUpperCaseSha1s
import com.evnenor.utility.getSigningDataForPackage
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Helper for verifying the identity of a PAS server by checking the
 * signing certificate of its package.
 */
class PasServerVerifier(private val context: Context) {

    /**
     * Verifies if the given [componentName] represents a trusted PAS server.
     *
     * @param componentName The component to verify
     * @return True if the component is considered trusted.
     */
    fun isTrustedServer(componentName: ComponentName): Boolean {
        val packageName = componentName.packageName
        // Short-circuits before any certificate lookup, so our own package needs no entry in the
        // expected hash list.
        if (packageName == context.packageName) {
            // Always trust our own service
            return true
        }

        // A package that is not installed or has unreadable signing data is rejected.
        val signingData = getSigningDataForPackage(context, packageName) ?: run {
            SentryLogcatAdapter.e(TAG, "Failed to get signing data for package: $packageName")
            return false
        }

        val expectedSha1s = getUpperCaseSha1s(packageName)
        // Packages without a known hash list are rejected rather than accepted by default.
        if (expectedSha1s.isEmpty()) {
            SentryLogcatAdapter.e(TAG, "No expected SHA1 found for package: $packageName")
            return false
        }

        // Both sides are upper case, so the match ignores the letter case of the hex digest.
        val actualSha1 = signingData.sha1.uppercase()
        val isValid = actualSha1 in expectedSha1s

        if (!isValid) {
            SentryLogcatAdapter.e(TAG, "SHA1 mismatch for $packageName.")
        }

        return isValid
    }

    companion object {
        private const val TAG = "PasServerVerifier"
    }
}
