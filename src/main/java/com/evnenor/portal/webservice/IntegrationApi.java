package com.evnenor.portal.webservice;

import com.evnenor.portal.model.IntegrationAuthData;

import oq.b;

import qq.f;
import qq.t_2;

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
    @f("integration/auth")
    b<IntegrationAuthData> getAuthData(@t_2("service") final String service, @t_2("extId") final String extId);
}
