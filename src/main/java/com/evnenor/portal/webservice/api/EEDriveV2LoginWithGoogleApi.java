/*
 * Declares Retrofit endpoints: login POSTs a body to a path chosen by the LoginType and returns a
 * TokenObject, and logout DELETEs the current token.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.api.enums.LoginType;
import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.model.LoginV2RequestBodyData;

import retrofit2.Call;

import retrofit2.http.DELETE;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface EEDriveV2LoginWithGoogleApi {

    @POST("/napi/v2/auth/{loginType}/token")
    Call<TokenObject> login(@Path("loginType") LoginType loginType, @Body LoginV2RequestBodyData body);

    @DELETE("/napi/v2/auth/token")
    Call<Void> logout();
}
