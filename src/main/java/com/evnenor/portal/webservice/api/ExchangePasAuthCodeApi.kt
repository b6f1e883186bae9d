/*
 * Declares the Retrofit POST that exchanges a code, sent as the request body, for a TokenObject.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.ExchangePasAuthCodeRequestBodyObject
import com.evnenor.portal.webservice.model.TokenObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ExchangePasAuthCodeApi {
    @POST("/napi/v2/auth/PRW/token")
    fun exchange(@Body body: ExchangePasAuthCodeRequestBodyObject) : Call<TokenObject>
}
