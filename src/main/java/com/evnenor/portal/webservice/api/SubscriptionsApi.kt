/*
 * Declares one GET on the relative path me/ps/supervisor/subscription that returns a
 * SubscriptionObject.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.SubscriptionObject
import retrofit2.Call
import retrofit2.http.GET

internal interface SubscriptionsApi {

    @GET("me/ps/supervisor/subscription")
    fun getSubscriptionDetails(): Call<SubscriptionObject>
}
