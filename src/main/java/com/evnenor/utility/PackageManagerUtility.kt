/*
 * Reads the first signing certificate of a package, by default the calling app's, passes its bytes
 * to sha1Hex, and returns the lowercased result with the lowercased package name as SigningData.
 * On Android 13 and later it queries signing certificates, and on earlier versions the signatures
 * flag.
 */
package com.evnenor.utility

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

fun getSigningData(context: Context): SigningData? = getSigningDataForPackage(context)

fun getSigningDataForPackage(context: Context, packageName: String = context.packageName): SigningData? {
    try {
        val signature = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val info = context.packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())
            )
            val certificates = info.signingInfo?.apkContentsSigners
            // Only the first content signer is used; any further signers are ignored.
            certificates?.get(0)
        } else {
            val info =
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            info.signatures?.get(0)
        }
        sha1Hex(signature?.toByteArray())?.let { hashBytes ->
            return SigningData(
                sha1 = hashBytes.lowercase(),
                packageName = packageName.lowercase()
            )
        }
    } catch (e: Exception) {
    }
    return null
}
