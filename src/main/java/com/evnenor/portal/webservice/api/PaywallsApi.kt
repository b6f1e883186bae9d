/*
 * Declares a GET of the current user's paywalls data as a PaywallsDataObject.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.PaywallsDataObject
import retrofit2.Call
import retrofit2.http.GET

interface PaywallsApi {
    @GET("/napi/v2/me/paywalls")
    fun getPaywallsData(
    ): Call<PaywallsDataObject>
}
