/*
 * Declares one Retrofit POST that registers an in-app purchase on the GooglePlay path and returns
 * a RegisterPurchaseResponseObject.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.RegisterPurchaseResponseObject
import com.evnenor.portal.webservice.model.RegisterPurchaseTokenBodyObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RegisterPurchaseApi {

    /**
     * This is an absolute path, so Retrofit ignores any path in the base URL for it.
     */
    @POST("/napi/v2/ps/inapps/GooglePlay")
    fun registerPurchase(@Body body: RegisterPurchaseTokenBodyObject): Call<RegisterPurchaseResponseObject>
}
