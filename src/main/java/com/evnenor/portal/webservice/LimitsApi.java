/*
 * Retrofit endpoint that GETs me/limits into a LimitsObject.
 */
package com.evnenor.portal.webservice;

import retrofit2.Call;

import retrofit2.http.GET;

public interface LimitsApi {

    @GET("me/limits")
    Call<LimitsObject> getLimits();
}
