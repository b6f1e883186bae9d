/*
 * Declares the Retrofit endpoints for the token. Two POST calls create one, through a regular
 * login and through the SHU path. A DELETE removes it on logout.
 */
package com.evnenor.loginflow.api

import com.evnenor.loginflow.loginoutobjects.data.LogInRegularData
import com.evnenor.loginflow.loginoutobjects.data.LogInRegularShuData
import com.evnenor.portal.webservice.model.TokenObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST

interface EEDriveV2LogInOutApi {

    @POST("/napi/v2/auth/token")
    fun login(@Body body: LogInRegularData?): Call<TokenObject>

    @POST("/napi/v2/auth/SHU/token")
    fun loginShu(@Body body: LogInRegularShuData?): Call<TokenObject>

    @DELETE("/napi/v2/auth/token")
    fun logout(): Call<Void>
}
