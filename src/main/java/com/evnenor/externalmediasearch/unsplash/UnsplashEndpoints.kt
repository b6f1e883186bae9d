/*
 * Declares the Retrofit call for photo search, sending the access key, query text, page number and
 * page size as query parameters.
 */
package com.evnenor.externalmediasearch.unsplash

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface UnsplashEndpoints {
    @GET("search/photos")
    fun searchPhotos(@Query("client_id") clientId:String, @Query("query") criteria:String, @Query("page") page: Int, @Query("per_page", ) pageSize: Int): Call<UnsplashSearchResponse>

    companion object {}
}
