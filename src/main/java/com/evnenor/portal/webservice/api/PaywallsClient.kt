/*
 * Fetches paywall data for signed-in and anonymous users alike: when DiscoverUserManager reports a
 * login it uses the credentialed API, otherwise the no-credentials one.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.PaywallsDataObject

class PaywallsClient : AbstractApiClient()  {

    fun getPaywallsData(callback: ErrorFriendlyRestCallback<PaywallsDataObject>) {
        val api = if (DiscoverUserManager.isLogged()) getV2Api(PaywallsApi::class.java) else getNoCredentialsV2Api(PaywallsApi::class.java)
        api.getPaywallsData().enqueue(callback)
    }
}
