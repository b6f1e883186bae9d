package com.evnenor.portal.webservice.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface DataResidencyApi {
    /**
     * A null value leaves its query parameter out of the request.
     */
    @GET("/napi/v3/dispatcher")
    fun getDataResidencyInfo(
            @Query("username") userName: String?, @Query("domain") domain: String?,
            @Query("accountDomain") accountDomain: String?, @Query("code") code: String?): Call<ResponseBody>
}
