/*
 * Retrofit interface for the current user's profile, read with GET and changed with PATCH at the
 * same absolute path.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.UserObjectNapi;
import com.evnenor.portal.webservice.model.UpdateUserRequestBodyData;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;

public interface EEDriveV1UpdateUsersApi {

    @GET("/napi/v1/me")
    Call<UserObjectNapi> getUser();

    /**
     * The password travels in the x-password header; Retrofit leaves the header out when the value
     * is null.
     */
    @PATCH("/napi/v1/me")
    Call<Void> updateUser(@Body UpdateUserRequestBodyData body, @Header("x-password") String password);
}
