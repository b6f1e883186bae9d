/*
 * Declares the Retrofit endpoints for reading, registering and deleting a device under a code.
 * Each method only builds a Call, which must still be enqueued or executed, and the path segments
 * are filled from its String arguments.
 */
package com.evnenor.portal.webservice.registerdevice;

import com.evnenor.portal.model.UserObject;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface EEDriveV2RegisterDeviceApi
{
    @GET("/napi/v2/auth/devices/{code}/{deviceSN}")
    Call<UserObject> getDevice(
            @Path("code") String code,
            @Path("deviceSN") String deviceSN);

    /**
     * Here the serial travels in the JSON body, while the get and delete endpoints carry it in the
     * path.
     */
    @POST("/napi/v2/auth/devices/{code}")
    Call<UserObject> registerDevice(
            @Path("code") String code,
            @Body RegisterDeviceV2RequestBodyData body);

    @DELETE("/napi/v2/auth/devices/{code}/{deviceSN}")
    Call<Void> delete(
            @Path("code") String code,
            @Path("deviceSN") String deviceSN);
}
