/*
 * Wraps a raw refresh token in a request body and posts it asynchronously through
 * getNotRefreshingTokenV2Api, delivering the result to the callback.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.TokenObject
import com.evnenor.portal.webservice.model.TokenRefreshRequestObject

class TokenClient : AbstractApiClient() {

    fun refreshToken(rt : String, callback: ErrorFriendlyRestCallback<TokenObject?>) {
        val refreshTokenObject = TokenRefreshRequestObject(refreshToken = rt)
        getNotRefreshingTokenV2Api<TokenApi>(TokenApi::class.java).refreshToken(refreshTokenObject).enqueue(callback)
    }

}
