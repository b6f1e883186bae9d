/*
 * Turns bytes into lowercase hex digests. sha1Hex hashes raw bytes and sha256Hex hashes a string's
 * UTF-8 bytes, and both pass the digest to toHexString. Both return null for null or empty input,
 * or when the algorithm is unavailable.
 */
package com.evnenor.utility

import java.security.MessageDigest
import kotlin.ByteArray
import java.security.NoSuchAlgorithmException
import java.util.Locale

fun toHexString(input: ByteArray): String =
    buildString(input.size * 2) {
        input.forEach { b ->
            append(String.format(Locale.US, "%02x", b.toInt() and 0xff))
        }
    }

fun sha1Hex(input: ByteArray?): String? {
    var result: String? = null
    if (input?.isNotEmpty() == true) {
        try {
            val sha1: MessageDigest = MessageDigest.getInstance("SHA1")
            sha1.update(input)
            val sha1Hash = sha1.digest()
            result = toHexString(sha1Hash)
        } catch (e: NoSuchAlgorithmException) {
            // ignore
        }
    }
    return result
}

fun sha256Hex(input: String?): String? {
    var result: String? = null
    if (input != null && input.isNotEmpty()) {
        try {
            val sha256: MessageDigest = MessageDigest.getInstance("SHA-256")
            sha256.update(input.toByteArray())
            val sha256Hash = sha256.digest()
            result = toHexString(sha256Hash)
        } catch (e: NoSuchAlgorithmException) {
            // ignore
        }
    }
    return result
}
