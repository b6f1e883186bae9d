/*
 * Retrofit endpoints for the v2 token-login flow: a POST that trades a request body for a
 * TokenObject under a caller-chosen auth source, and a DELETE that ends the session.
 */
package com.evnenor.portal.webservice;

import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.model.LoginV2WithDkTubeRequestBodyData;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface EEDriveV2LoginWithDkTubeApi {

    /**
     * The dkSource path segment is filled by the caller; the client passes loginType.toString()
     * here.
     */
    @POST("/napi/v2/auth/{dkSource}/token")
    Call<TokenObject> login(@Path("dkSource") String dkSource, @Body LoginV2WithDkTubeRequestBodyData bodyData);

    @DELETE("/napi/v2/auth/token")
    Call<Void> logout();

}
