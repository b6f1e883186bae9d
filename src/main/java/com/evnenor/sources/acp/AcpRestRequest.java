package com.evnenor.sources.acp;

import oq.Call;

import qb.AcpSettings;

import qq.GET;
import qq.Header;
import qq.Headers;
import qq.Query;

public interface AcpRestRequest
{
    /**
     * The session comes in as a raw Cookie header value, and the portal id is sent as a query
     * parameter on a path relative to the Retrofit base URL.
     */
    @Headers({
        "Accept: application/json"
    })
    @GET("config/app")
    Call<AcpSettings> getAcpSettings(@Query("portal_id") final long portalId, @Header("Cookie") final String sessionCookieHeader);
}
