/*
 * Sends a consents update through the V1 API.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.UpdateConsentsRequestBodyObject

class ConsentsClient : AbstractApiClient() {

    fun updateConsents(body: UpdateConsentsRequestBodyObject, callback: ErrorFriendlyRestCallback<Void>) {
        val consentsApi = getV1Api(ConsentsApi::class.java)
        // If the interface returns null, no request is made and the callback is not invoked.
        consentsApi.updateConsents(body)?.enqueue(callback)
    }

}
