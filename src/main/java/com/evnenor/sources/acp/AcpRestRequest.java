/*
 * Declares one Retrofit GET for the app configuration, sending the portal id as a query parameter
 * and the session cookie as a raw Cookie header, and asking for JSON.
 */
package com.evnenor.sources.acp;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface AcpRestRequest
{
    @Headers({
        "Accept: application/json"
    })
    @GET("config/app")
    Call<AcpResponse> getAcpSettings(@Query("portal_id") final long portalId, @Header("Cookie") final String sessionCookieHeader);
}
