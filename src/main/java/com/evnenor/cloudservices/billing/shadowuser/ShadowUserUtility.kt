/*
 * Builds a 62-character password; SecureRandom picks each character uniformly from 62 letters and
 * digits.
 */
package com.evnenor.cloudservices.billing.shadowuser

import java.security.SecureRandom
import kotlin.random.asKotlinRandom

fun generateShadowPassword(): String {
    val random = SecureRandom().asKotlinRandom()
    return (1..62)
        .map { random.nextInt(0, 62) }
        .map { ("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"[it]) }
        .joinToString("")
}
