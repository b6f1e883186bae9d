/*
 * Retrofit POST to /napi/v2/users that sends a CreateShuUserBodyData as its body and reads the
 * reply as a TokenObject.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.model.CreateShuUserBodyData;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EEDriveV2UsersApi {
    @POST("/napi/v2/users")
    Call<TokenObject> createShadowUser(@Body CreateShuUserBodyData createShuUserBodyData);
}
