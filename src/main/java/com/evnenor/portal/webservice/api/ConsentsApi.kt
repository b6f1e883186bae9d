/*
 * Internal endpoint that sends a partial consents update with PATCH to /napi/v1/me/consents.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.UpdateConsentsRequestBodyObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PATCH

internal interface ConsentsApi {
    @PATCH("/napi/v1/me/consents")
    fun updateConsents(@Body body: UpdateConsentsRequestBodyObject?): Call<Void>?
}
