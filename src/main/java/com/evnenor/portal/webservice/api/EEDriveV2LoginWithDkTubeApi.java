/*
 * Retrofit interface for V2 authentication: one call exchanges credentials for a token under a
 * chosen source, the other revokes the current token.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.model.LoginV2WithDkTubeRequestBodyData;

import retrofit2.Call;

import retrofit2.http.DELETE;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface EEDriveV2LoginWithDkTubeApi {

    /**
     * dkSource fills one path segment, so each source value selects its own token endpoint. The
     * reply is parsed as a TokenObject.
     */
    @POST("/napi/v2/auth/{dkSource}/token")
    Call<TokenObject> login(@Path("dkSource") String dkSource,
                            @Body LoginV2WithDkTubeRequestBodyData body);

    /**
     * Logout sends no body and ignores the reply content.
     */
    @DELETE("/napi/v2/auth/token")
    Call<Void> logout();
}
