/*
 * Wraps the login and logout endpoints in asynchronous calls. Each method builds the Retrofit API,
 * makes the request and enqueues it, and the result goes only to the given callback.
 */
package com.evnenor.loginflow.api

import com.evnenor.loginflow.loginoutobjects.data.LogInRegularData
import com.evnenor.loginflow.loginoutobjects.data.LogInRegularShuData
import com.evnenor.portal.webservice.api.AbstractApiClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.TokenObject

class EEDriveV2LogInOutClient : AbstractApiClient() {

    fun login(callback: ErrorFriendlyRestCallback<TokenObject>, body: LogInRegularData) {
        // Both login calls use the no-credentials API.
        getNoCredentialsV2Api(EEDriveV2LogInOutApi::class.java)
                .login(body)
                .enqueue(callback)
    }

    fun loginShu(callback: ErrorFriendlyRestCallback<TokenObject>, body: LogInRegularShuData) {
        getNoCredentialsV2Api(EEDriveV2LogInOutApi::class.java)
                .loginShu(body)
                .enqueue(callback)
    }

    fun logout2(callback:ErrorFriendlyRestCallback<Void>) {
        // Logout goes through getV2Api, unlike the login calls.
        getV2Api(EEDriveV2LogInOutApi::class.java)
            .logout()
            .enqueue(callback)
    }
}
