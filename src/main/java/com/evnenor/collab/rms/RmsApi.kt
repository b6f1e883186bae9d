package com.evnenor.collab.rms

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface RmsApi {
    /**
     * The room code fills the path segment, for example code "abc" requests
     * collaborations/rooms/abc.
     */
    @GET("collaborations/rooms/{code}")
    fun getRoomDetails(@Path("code") code: String): Call<RoomDetailsResponse>
}
