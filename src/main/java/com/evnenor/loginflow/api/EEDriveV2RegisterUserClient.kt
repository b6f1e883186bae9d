/*
 * Sends user registration asynchronously through getV2Api; the outcome goes to the given callback.
 */
package com.evnenor.loginflow.api

import com.evnenor.loginflow.model.UsersV2RequestBodyData
import com.evnenor.portal.webservice.api.AbstractApiClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.TokenObject

class EEDriveV2RegisterUserClient : AbstractApiClient() {
    fun registerUser(callback: ErrorFriendlyRestCallback<TokenObject>, body: UsersV2RequestBodyData) {
        getV2Api(EEDriveV2RegisterUserApi::class.java)
            .registerUser(body)
            .enqueue(callback)
    }
}
