/*
 * Fetches account limits, using the credentialed v1 API when DiscoverUserManager reports a
 * logged-in user and the no-credentials v1 API otherwise. The same callback receives either
 * result.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.LimitsObject

class LimitsClient : AbstractApiClient() {

    fun getLimits(callback: ErrorFriendlyRestCallback<LimitsObject>) {
        val call = if (DiscoverUserManager.isLogged()) {
            getV1Api(LimitsApi::class.java).getLimits()
        } else {
            getNoCredentialsV1Api(LimitsApi::class.java).getLimits()
        }
        call.enqueue(callback)
    }

}
