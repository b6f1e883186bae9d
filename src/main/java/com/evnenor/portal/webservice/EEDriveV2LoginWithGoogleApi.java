/*
 * Retrofit endpoints for the v2 credential login and logout, where the auth path segment comes
 * straight from a LoginType value.
 */
package com.evnenor.portal.webservice;

import com.evnenor.portal.api.enums.LoginType;
import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.model.LoginV2RequestBodyData;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface EEDriveV2LoginWithGoogleApi {

    /**
     * Retrofit turns the LoginType into the {loginType} path text; with its default converter this
     * is toString().
     */
    @POST("/napi/v2/auth/{loginType}/token")
    Call<TokenObject> login(@Path("loginType") LoginType loginType, @Body LoginV2RequestBodyData bodyData);

    @DELETE("/napi/v2/auth/token")
    Call<Void> logout();

}
