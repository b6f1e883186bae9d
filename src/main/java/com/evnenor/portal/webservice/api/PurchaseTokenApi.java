/*
 * Retrofit interface that exchanges a purchase-token login request body for a token object.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.webservice.model.LoginWithPurchaseTokenRequestBodyObject;
import com.evnenor.portal.webservice.model.TokenObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PurchaseTokenApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root.
     */
    @POST("/napi/v2/auth/PIN/token")
    Call<TokenObject> login(@Body LoginWithPurchaseTokenRequestBodyObject loginRequest);
}
