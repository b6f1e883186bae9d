/*
 * Declares one Retrofit endpoint that POSTs a purchase registration body to the Google Play in-app
 * path and expects a TokenObject back.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.model.RegisterPurchaseTokenBodyObject;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EEDriveV2PlayStoreApi {

    @POST("/napi/v2/ps/inapps/GooglePlay")
    Call<TokenObject> registerPurchase(@Body RegisterPurchaseTokenBodyObject requestBodyData);
}
