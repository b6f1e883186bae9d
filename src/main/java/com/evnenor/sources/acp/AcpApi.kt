/*
 * Retrofit interface that fetches the config for one numeric user id as an AcpResponse.
 */
package com.evnenor.sources.acp

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AcpApi {

    @GET("/napi/v1/acp/config")
    fun fetchConfig(@Query("userId") userId: Long): Call<AcpResponse>
}
