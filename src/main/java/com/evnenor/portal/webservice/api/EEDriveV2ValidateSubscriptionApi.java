/*
 * Retrofit GET to /napi/v2/ps/inapps/GooglePlay/validate, with no parameters, that reads its reply
 * as a TokenObject.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.TokenObject;

import retrofit2.Call;

import retrofit2.http.GET;

public interface EEDriveV2ValidateSubscriptionApi {
    @GET("/napi/v2/ps/inapps/GooglePlay/validate")
    Call<TokenObject> validateSubscription();
}
