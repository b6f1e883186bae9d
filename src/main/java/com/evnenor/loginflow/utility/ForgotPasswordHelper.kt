package com.evnenor.loginflow.utility

import com.evnenor.portal.DiscoverServerManager

/**
 * Assumes the URI already has a query string, since it appends with "&" rather than "?".
 */
internal fun appendAndroidParam(uri: String): String = "$uri&app=android"

/**
 * The email is inserted without URL encoding; an empty email yields only the app parameter, so no
 * empty email query is sent.
 */
internal fun buildResetPasswordUrl(email: String): String {
    val baseUrl = DiscoverServerManager.GetResetPasswordEndPoint()
    return if (email.isNotEmpty()) {
        appendAndroidParam("$baseUrl?email=$email")
    } else {
        "$baseUrl?app=android"
    }
}
