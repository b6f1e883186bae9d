/*
 * Declares one GET that validates the Google Play subscription and may return a token.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.TokenObject
import retrofit2.Call
import retrofit2.http.GET

interface ValidateSubscriptionApi {

    @GET("/napi/v2/ps/inapps/GooglePlay/validate")
    fun validateSubscription() : Call<TokenObject?>?

}
