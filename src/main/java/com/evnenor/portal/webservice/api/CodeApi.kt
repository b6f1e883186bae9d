/*
 * Retrofit calls to look up a code and to join it, both under /napi/v2/codes/{code} and returning
 * a CodeObject.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.CodeObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CodeApi {

    @GET("/napi/v2/codes/{code}")
    fun getCode(@Path("code") code: String): Call<CodeObject>

    @POST("/napi/v2/codes/{code}/join")
    fun join(@Path("code") code: String?): Call<CodeObject>

}
