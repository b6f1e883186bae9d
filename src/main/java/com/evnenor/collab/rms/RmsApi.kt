/*
 * Retrofit definitions of the room service endpoints, each returning a Call that does nothing
 * until the caller enqueues or executes it. The paths are relative, so they resolve against the
 * base URL of the Retrofit instance that builds this interface.
 */
package com.evnenor.collab.rms

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RmsApi {
    /**
     * The room code is substituted into the path; Retrofit URL-encodes path values.
     */
    @GET("collaborations/rooms/{code}")
    fun getRoomDetails(@Path("code") code: String): Call<RoomDetailsResponse>

    @POST("collaborations/rooms/create")
    fun createRoom(): Call<JoinRoomResponse>

    @POST("collaborations/rooms/{code}/join")
    fun joinRoom(@Path("code") code: String, @Body request: JoinRoomRequest): Call<JoinRoomResponse>

    /**
     * Void result: only success or failure matters, and no response body is parsed.
     */
    @POST("collaborations/rooms/{code}/clients/{clientId}/update")
    fun updateClient(@Path("code") code: String, @Path("clientId") clientId: String): Call<Void>

    @POST("collaborations/rooms/{code}/close")
    fun closeRoom(@Path("code") code: String): Call<Void>

    /**
     * Removes one client from the room; unlike the other endpoints, both path values are typed
     * nullable.
     */
    @POST("collaborations/rooms/{code}/clients/{clientId}/leave")
    fun leaveRoom(@Path("code") code: String?, @Path("clientId") clientId: String?): Call<Void>
}
