/*
 * Base for the API clients: hands subclasses typed Retrofit interfaces from the PortalWebService
 * singleton. There is one accessor per API version and credentials variant. Each accessor calls
 * PortalWebService.get() every time it runs, and nothing is cached here.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.PortalWebService
import com.evnenor.portal.webservice.PortalWebService.Version

abstract class AbstractApiClient {
    /**
     * The "Us" accessors route through getApiUs. Note that the private helper takes (typeClass,
     * version), while PortalWebService.getApiUs takes (version, typeClass).
     */
    fun <T> getV2ApiUs(typeClass: Class<T>): T {
        return getApiUs(typeClass, Version.V2)
    }

    fun <T> getV3ApiUs(typeClass: Class<T>): T {
        return getApiUs(typeClass, Version.V3)
    }

    fun <T> getV1Api(typeClass: Class<T>): T {
        return PortalWebService.get().getV1Api(typeClass)
    }

    fun <T> getV2Api(typeClass: Class<T>): T {
        return getApi(Version.V2, typeClass)
    }

    fun <T> getV3Api(typeClass: Class<T>): T {
        return getApi(Version.V3, typeClass)
    }

    fun <T> getNoCredentialsV1Api(typeClass: Class<T>): T {
        return PortalWebService.get().getNoCredentialsProviderV1Api(typeClass)
    }

    /**
     * Unlike getNoCredentialsV1Api, this maps to a provider method with no version in its name.
     */
    fun <T> getNoCredentialsV2Api(typeClass: Class<T>): T {
        return PortalWebService.get().getNoCredentialsProviderApi(typeClass)
    }

    fun <T> getNotRefreshingTokenV2Api(typeClass: Class<T>): T {
        return PortalWebService.get().getNotRefreshingTokenProviderApi(typeClass)
    }

    fun <T> getCyvenorCredentialsV2Api(typeClass: Class<T>): T {
        return PortalWebService.get().getCyvenorCredentialsProviderApi(typeClass)
    }


    private fun <T> getApi(version: Version, typeClass: Class<T>): T {
        return PortalWebService.get().getApi(version, typeClass)
    }

    private fun <T> getApiUs(typeClass: Class<T>, version: Version): T {
        return PortalWebService.get().getApiUs(version, typeClass)
    }
}
