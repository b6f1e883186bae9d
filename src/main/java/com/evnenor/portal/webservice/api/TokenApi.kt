/*
 * Declares the token-refresh POST, whose path is built from a shared constant.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.TokenObject
import com.evnenor.portal.webservice.model.TokenRefreshRequestObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TokenApi {

    companion object {
        /**
         * Being const, it can be used inside the annotation string below.
         */
        const val refreshTokenSuffix = "token?refresh"
    }

    @POST("auth/$refreshTokenSuffix")
    fun refreshToken(@Body tokenRefreshRequestObject : TokenRefreshRequestObject) : Call<TokenObject?>

}
