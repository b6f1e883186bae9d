/*
 * Retrofit endpoints for joining a discovered room and for fetching a room's details.
 */
package com.evnenor.collaboration.roomJoin;

import com.evnenor.collaboration.roomJoin.request.RoomDetailsRequest;
import com.evnenor.collaboration.roomJoin.request.RoomJoinRequest;
import com.evnenor.collaboration.roomJoin.response.RoomDetails;
import com.evnenor.collaboration.roomJoin.response.RoomJoinResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RoomJoinApi {
    /**
     * wshpp and wstls go into the query string, while the access code and API URL travel in the
     * request body.
     */
    @POST("joinDiscover")
    Call<RoomJoinResponse> joinRoom(@Query("wshpp") String wshpp, @Query("wstls") long wstls, @Body RoomJoinRequest roomRequest);

    @POST("roomDetails")
    Call<RoomDetails> roomDetails(@Body RoomDetailsRequest roomRequest);
}
