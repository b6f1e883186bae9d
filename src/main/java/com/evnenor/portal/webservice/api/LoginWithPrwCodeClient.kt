/*
 * Sends the code-based login request through the no-credentials API, asynchronously via enqueue,
 * and hands every outcome to the caller's callback.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.LoginWithPrwCodeRequestBodyObject
import com.evnenor.portal.webservice.model.TokenObject

class LoginWithPrwCodeClient : AbstractApiClient() {

    fun login(callback: ErrorFriendlyRestCallback<TokenObject>, body: LoginWithPrwCodeRequestBodyObject) {
        val api = getNoCredentialsV2Api(LoginWithPrwCodeApi::class.java)
        api.login(body).enqueue(callback)
    }
}
