package com.evnenor.loginflow.utility

import com.evnenor.portal.DiscoverServerManager
import java.net.URLEncoder

/**
 * Assumes the URI already has a query string, since it appends with "&" rather than "?".
 */
internal fun appendAndroidParam(uri: String): String = "$uri&app=android"

/**
 * The email is URL encoded before insertion; an empty email yields only the app parameter, so no
 * empty email query is sent.
 */
internal fun buildResetPasswordUrl(email: String): String {
    val baseUrl = DiscoverServerManager.GetResetPasswordEndPoint()
    return if (email.isNotEmpty()) {
        appendAndroidParam("$baseUrl?email=${URLEncoder.encode(email, "UTF-8")}")
    } else {
        "$baseUrl?app=android"
    }
}
