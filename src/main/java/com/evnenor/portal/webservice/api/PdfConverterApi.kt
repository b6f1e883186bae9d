/*
 * Declares the PDF conversion upload: the body is posted with the source file type as a query
 * parameter, and the result comes back as an unparsed ResponseBody.
 */
package com.evnenor.portal.webservice.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface PdfConverterApi {
    @POST("/napi/v2/conversions/pdf")
    fun convert(
            @Query("sourceFileType") sourceFileExtension: String,
            @Body body: RequestBody): Call<ResponseBody>
}
