/*
 * Fetches a user's registration flow asynchronously. It chooses the credentialed or no-credentials
 * API from the login state at the moment of the call. Both branches send the same arguments and
 * pass the result to the same callback.
 */
package com.evnenor.loginflow.api

import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.AbstractApiClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.loginflow.model.RegistrationFlowData

class EEDriveV2RegistrationFlowClient : AbstractApiClient() {

    fun getRegistrationFlow(callback: ErrorFriendlyRestCallback<RegistrationFlowData>, emailOrLogin: String, accountDomain: LoginType, code: String?) {
        // The check runs on every call, so a login or logout is picked up by the next request.
        if (DiscoverUserManager.isLogged()){
            getV2Api(EEDriveV2RegistrationFlowApi::class.java)
                .getRegistrationFlow(emailOrLogin,accountDomain, code)
                .enqueue(callback)
        }else{
            getNoCredentialsV2Api(EEDriveV2RegistrationFlowApi::class.java)
                .getRegistrationFlow(emailOrLogin, accountDomain, code)
                .enqueue(callback)
        }

    }
}
