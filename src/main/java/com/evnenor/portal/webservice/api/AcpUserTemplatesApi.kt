/*
 * Retrofit interface for a user's templates: a multipart upload with two files plus name and
 * slide-count fields, listing, and a delete by id.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.AcpUserTemplate
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface AcpUserTemplatesApi {
    @Multipart
    @POST("acp/userTemplates")
    fun uploadUserTemplate(
            @Part pngFile: MultipartBody.Part,
            @Part explainFile: MultipartBody.Part,
            @Part("name") name: RequestBody?,
            @Part("slidesCount") slidesCount: RequestBody?): Call<ResponseBody?>

    @GET("acp/userTemplates")
    fun getUserTemplates(): Call<List<AcpUserTemplate>>

    @DELETE("acp/userTemplates/{id}")
    fun deleteUserTemplate(@Path("id") templateId: String?): Call<ResponseBody?>
}
