/*
 * Declares two token endpoints: login posts an auth code body to a path chosen by the dkSource
 * segment and returns a TokenObject, and logout deletes the current token.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.LoginWithDkTubeRequestBodyObject
import com.evnenor.portal.webservice.model.TokenObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginWithDkTubeApi {
    @POST("/napi/v2/auth/{dkSource}/token")
    fun login (
        @Path("dkSource") dkSource: String,
        @Body user: LoginWithDkTubeRequestBodyObject
    ): Call<TokenObject>

    @DELETE("/napi/v2/auth/token")
    fun logout () : Call<Void>
}
