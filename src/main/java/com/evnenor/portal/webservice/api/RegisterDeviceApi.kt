/*
 * Declares Retrofit endpoints to look up, register and remove a device under a code. The device
 * serial travels in the path for lookup and delete, and in the body for registration.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.RegisterDeviceRequestBodyObject
import com.evnenor.portal.webservice.model.UserObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RegisterDeviceApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, so the /napi/v2 prefix written here is the one used.
     */
    @GET("/napi/v2/auth/devices/{code}/{deviceSN}")
    fun getDevice(@Path("code") code: String, @Path("deviceSN") deviceSN: String): Call<UserObject>

    @POST("/napi/v2/auth/devices/{code}")
    fun registerDevice(@Path("code") code: String, @Body deviceSn: RegisterDeviceRequestBodyObject): Call<UserObject>

    @DELETE("/napi/v2/auth/devices/{code}/{deviceSN}")
    fun delete(@Path("code") code: String, @Path("deviceSN") deviceSN: String): Call<Void>
}
