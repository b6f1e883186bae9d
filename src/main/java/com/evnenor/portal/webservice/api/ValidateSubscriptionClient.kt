/*
 * Enqueues the subscription validation through getV2Api and passes any token response to the
 * callback; a null Call is skipped without invoking it.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.TokenObject

class ValidateSubscriptionClient : AbstractApiClient() {

    fun validateSubscription(callback: ErrorFriendlyRestCallback<TokenObject?>) {
        getV2Api<ValidateSubscriptionApi>(ValidateSubscriptionApi::class.java).validateSubscription()?.enqueue(callback)
    }

}
