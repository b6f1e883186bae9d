/*
 * Retrofit interface fetching the current account's limits with a GET on me/limits.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.webservice.model.LimitsObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LimitsApi {
    @GET("me/limits")
    Call<LimitsObject> getLimits();
}
