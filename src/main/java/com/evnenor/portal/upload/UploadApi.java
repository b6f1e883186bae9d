/*
 * Retrofit interface with one endpoint that POSTs a raw request body to upload, passing the id as
 * a query parameter.
 */
package com.evnenor.portal.upload;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface UploadApi {

    @Headers({"Accept: application/json", "Content-Type: application/octet-stream"})
    @POST("upload")
    Call<ResponseBody> upload(@Query("id") String id, @Body RequestBody body);
}
