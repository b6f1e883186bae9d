/*
 * Declares the GET for a user's auth flow. Retrofit leaves out any null query parameter, such as a
 * missing code.
 */
package com.evnenor.loginflow.api

import com.evnenor.loginflow.model.RegistrationFlowData
import com.evnenor.portal.webservice.model.enums.LoginType
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EEDriveV2RegistrationFlowApi {
    @GET("/napi/v2/users/{emailOrLogin}/auth-flow")
    fun getRegistrationFlow(@Path("emailOrLogin") userLoginOrEmail: String?, @Query("accountDomain") accountDomain: LoginType?, @Query("code") code: String?):
        Call<RegistrationFlowData>
}
