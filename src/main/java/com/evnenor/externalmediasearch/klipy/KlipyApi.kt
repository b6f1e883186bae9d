/*
 * Retrofit GIF search endpoint. Null query or pos values are omitted from the URL, and callers run
 * the returned Call.
 */
package com.evnenor.externalmediasearch.klipy

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface KlipyApi {
    @GET("/napi/v2/tenor/search")
    fun searchGifs(
        @Query("query") searchText: String?,
        @Query("perPage") perPage: Int,
        @Query("pos") pos: String?
    ) : Call<KlipySearchData>
}
