/*
 * Sends code lookups and joins, choosing the credentials by login state.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.CodeObject
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback

class CodeClient : AbstractApiClient() {

    fun getCode(callback : ErrorFriendlyRestCallback<CodeObject>, code : String) {
        // Anonymous users look codes up through the no-credentials provider; logged-in users use
        // the V2 API.
        val call = if (DiscoverUserManager.isLogged()) {
            getV2Api(CodeApi::class.java).getCode(code);
        } else {
            getNoCredentialsV2Api(CodeApi::class.java).getCode(code);
        }
        call.enqueue(callback)
    }

    fun join(callback : ErrorFriendlyRestCallback<CodeObject>, code : String) {
        // A join always uses the V2 API, whatever the login state.
        getV2Api(CodeApi::class.java).join(code).enqueue(callback)
    }

}
