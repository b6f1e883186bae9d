/*
 * Sends the passback asynchronously by wrapping the consumer key in a request body. If the API
 * returns no call, nothing is enqueued and the callback never runs.
 */
package com.evnenor.lms.api

import com.evnenor.lms.model.LmsRequestObject
import com.evnenor.portal.webservice.api.AbstractApiClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback

class LmsClient : AbstractApiClient()
{
    fun passback(service: String, extId: String, oauthConsumerKey: String, callback: ErrorFriendlyRestCallback<Void>)
    {
        getV2Api(LmsApi::class.java).passback(service, extId, LmsRequestObject(oauthConsumerKey))?.enqueue(callback)
    }
}
