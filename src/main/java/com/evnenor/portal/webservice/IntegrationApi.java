package com.evnenor.portal.webservice;

import com.evnenor.portal.model.IntegrationAuthData;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches auth data for an outside service by service name and external id.
 */
public interface IntegrationApi
{
    /**
     * Fetches integration auth data
     *
     * @param service service name to authorize
     * @param extId external ID you authorize
     * @return auth data for the integration
     */
    @GET("integration/auth")
    Call<IntegrationAuthData> getAuthData(@Query("service") final String service, @Query("extId") final String extId);
}
