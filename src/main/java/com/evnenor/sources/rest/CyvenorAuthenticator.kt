/*
 * Declines every authentication challenge by returning null, so OkHttp gives up instead of
 * retrying the request.
 */
package com.evnenor.sources.rest

import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class CyvenorAuthenticator(
    authenticatorHeader: String,
    maxRetries: Int
) : Authenticator(authenticatorHeader, maxRetries) {

    override fun authenticate(route: Route?, response: Response): Request? {
        return null
    }
}
