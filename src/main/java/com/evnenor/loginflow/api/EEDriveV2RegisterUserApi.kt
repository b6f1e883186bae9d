/*
 * Declares the Retrofit POST that registers a user and returns a TokenObject.
 */
package com.evnenor.loginflow.api

import com.evnenor.loginflow.model.UsersV2RequestBodyData
import com.evnenor.portal.webservice.model.TokenObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface EEDriveV2RegisterUserApi {
    @POST("/napi/v2/users")
    fun registerUser(@Body body: UsersV2RequestBodyData?): Call<TokenObject>
}
