/*
 * Declares the passback endpoint. service and extId fill the path, and the request object is sent
 * as the body.
 */
package com.evnenor.lms.api

import com.evnenor.lms.model.LmsRequestObject

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface LmsApi
{
    @POST("/napi/v1/integrations/resources/ASSIGNMENT/{service}/{extId}/passback")
    fun passback(@Path("service") service: String, @Path("extId") extId: String, @Body lmsRequestObject: LmsRequestObject): Call<Void>?
}
