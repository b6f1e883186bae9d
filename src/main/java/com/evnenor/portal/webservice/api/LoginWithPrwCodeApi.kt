/*
 * Declares the token request for code-based login: a POST of LoginWithPrwCodeRequestBodyObject
 * that answers with a TokenObject.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.LoginWithPrwCodeRequestBodyObject
import com.evnenor.portal.webservice.model.TokenObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginWithPrwCodeApi {
    @POST("/napi/v2/auth/token")
    fun login(
            @Body body: LoginWithPrwCodeRequestBodyObject)
            : Call<TokenObject>
}
