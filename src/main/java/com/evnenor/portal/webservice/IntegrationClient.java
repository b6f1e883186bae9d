/*
 * Static helper that looks up the v1 IntegrationApi from PortalWebService and enqueues the auth
 * request, so the callback gets the result asynchronously.
 */
package com.evnenor.portal.webservice;

import com.evnenor.portal.model.IntegrationAuthData;

import retrofit2.Callback;

public class IntegrationClient
{
    public static void getAuthData(final String service, final String extId, final Callback<IntegrationAuthData> callback)
    {
        PortalWebService.get().getV1Api(IntegrationApi.class).getAuthData(service, extId).enqueue(callback);
    }
}
