/*
 * Retrofit interface for a user's clipart collection: a two-file multipart upload, listing, a
 * streamed download and a delete by numeric id.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.AcpUserClipart
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface AcpUserClipartsApi {
    /**
     * Relative paths without a leading slash resolve against the path of the base URL, not from
     * the host root as the "/napi/..." paths do.
     */
    @Multipart
    @POST("acp/userCliparts")
    fun uploadUserClipart(@Part pngFile: MultipartBody.Part, @Part explainFile: MultipartBody.Part): Call<ResponseBody>

    @GET("acp/userCliparts")
    fun getUserCliparts(): Call<List<AcpUserClipart>>

    @Streaming
    @GET
    fun downloadClipartFile(@Url explainFileUrl: String): Call<ResponseBody>

    @DELETE("acp/userCliparts/{id}")
    fun deleteUserClipart(@Path("id") clipId: Int): Call<ResponseBody>
}
