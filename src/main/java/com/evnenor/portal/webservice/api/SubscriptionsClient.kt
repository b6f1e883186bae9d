/*
 * Fetches subscription details by building the SubscriptionsApi call from getV2Api and enqueuing
 * it. The SubscriptionObject or the error reaches the ErrorFriendlyRestCallback asynchronously.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.SubscriptionObject

class SubscriptionsClient : AbstractApiClient() {
    fun getSubscriptionDetails(callback: ErrorFriendlyRestCallback<SubscriptionObject>) {
        getV2Api(SubscriptionsApi::class.java).getSubscriptionDetails().enqueue(callback)
    }
}
