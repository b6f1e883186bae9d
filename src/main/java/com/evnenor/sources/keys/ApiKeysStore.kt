/*
 * Thin Kotlin entry points over native functions that supply key material and signing checks.
 * getGoogleApiKey reads the app's signing data through the shared context and passes the
 * lowercased package name and uppercased SHA-1 to native code, returning null when either step
 * yields nothing. The other functions forward to their native counterparts, and getUpperCaseSha1s
 * also uppercases each returned value.
 */
package com.evnenor.sources.keys

import com.evnenor.sources.SourcesContextProvider
import com.evnenor.utility.SigningData
import com.evnenor.utility.getSigningData

import java.util.Locale

/**
 * Each external function must be bound by a loaded native library before it is called, or the call
 * throws UnsatisfiedLinkError.
 */
private external fun getAesCipherInitVectorNative(isPrwBuild: Boolean): String
private external fun getGoogleApiKeyNative(packageName: String, fingerprint: String): String?
private external fun getPasSha1Native(packageName: String) : Array<String>

private external fun isPlayStoreReleaseKeyNative(sha1: String): Boolean
private external fun getDropboxApiKeyNative(): String

fun getAesCipherInitVector(isPrwBuild: Boolean): String {
    return getAesCipherInitVectorNative(isPrwBuild)
}

fun getGoogleApiKey(): String? {
    // The inputs are normalised before lookup, so differences in letter case of the package name
    // or fingerprint do not change the result.
    getSigningData(SourcesContextProvider.getContext())?.let { signingData: SigningData ->
        getGoogleApiKeyNative(signingData.packageName.lowercase(Locale.ROOT), signingData.sha1.uppercase())?.let { key ->
            return key
        }
    }
    return null
}

fun getUpperCaseSha1s(packageName: String): List<String> {
    // Every entry is uppercased, so callers can compare against uppercase SHA-1 strings.
    return getPasSha1Native(packageName).map { it.uppercase() }
}


fun isPlayStoreReleaseKey(sha1: String): Boolean {
    return isPlayStoreReleaseKeyNative(sha1)
}
fun getDropboxApiKey(): String {
    return getDropboxApiKeyNative()
}
