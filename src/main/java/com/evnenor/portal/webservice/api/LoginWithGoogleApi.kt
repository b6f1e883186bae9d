/*
 * Declares the same two token endpoints as LoginWithDkTubeApi, except that login takes its path
 * segment from a LoginType value, which Retrofit turns into text, and sends a
 * LoginWithGoogleRequestBody.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.LoginWithGoogleRequestBody
import com.evnenor.portal.webservice.model.TokenObject
import com.evnenor.portal.webservice.model.enums.LoginType
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface  LoginWithGoogleApi {
    @POST("/napi/v2/auth/{loginType}/token")
    fun login(
        @Path("loginType") loginType: LoginType,
        @Body user: LoginWithGoogleRequestBody
    ): Call<TokenObject?>?

    @DELETE("/napi/v2/auth/token")
    fun logout () : Call<Void>
}
