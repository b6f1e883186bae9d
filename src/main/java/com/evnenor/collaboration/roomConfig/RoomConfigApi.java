/*
 * Declares the Retrofit HTTP endpoints for room configuration: creating a room, joining a room
 * with an access code, and checking whether an access code exists.
 */
package com.evnenor.collaboration.roomConfig;

import com.evnenor.collaboration.roomConfig.request.JoinRoomConfigRequest;
import com.evnenor.collaboration.roomConfig.request.RoomConfigRequest;
import com.evnenor.collaboration.roomConfig.response.CheckExistanceResponse;
import com.evnenor.collaboration.roomConfig.response.CreateRoomConfig;
import com.evnenor.collaboration.roomConfig.response.JoinRoomConfig;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RoomConfigApi {
    @POST("createRoom")
    Call<CreateRoomConfig> getCreateRoomConfig(@Body RoomConfigRequest roomConfigRequest);

    @POST("joinRoom")
    Call<JoinRoomConfig> getJoinRoomConfig(@Body JoinRoomConfigRequest roomConfigRequest);

    /**
     * The access code goes into the URL query string as accessCode, not into a body as in the two
     * POST calls.
     */
    @GET("check")
    Call<CheckExistanceResponse> checkRoomExistis(@Query("accessCode") String code);
}
