/*
 * Declares a single Retrofit endpoint that POSTs a purchase-token login body to the fixed PIN auth
 * path and returns a TokenObject.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.model.LoginWithPurchaseTokenV2RequestBodyData;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EEDriveV2LoginWithPurchaseTokenApi {

    @POST("/napi/v2/auth/PIN/token")
    Call<TokenObject> login(@Body LoginWithPurchaseTokenV2RequestBodyData body);
}
