/*
 * Runs the code-for-token exchange asynchronously through the v2 API built without credentials.
 * The result goes straight to the caller's callback.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.ExchangePasAuthCodeRequestBodyObject
import com.evnenor.portal.webservice.model.TokenObject

class ExchangePasAuthCodeClient : AbstractApiClient() {
    fun exchange(callback: ErrorFriendlyRestCallback<TokenObject>, body: ExchangePasAuthCodeRequestBodyObject) {
        val apiInterface = getNoCredentialsV2Api(ExchangePasAuthCodeApi::class.java)
        apiInterface.exchange(body).enqueue(callback)
    }
}
