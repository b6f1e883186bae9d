/*
 * Retrofit endpoints for the signed-in user's account: creating and fetching it, patching it with
 * or without an old-password header, converting a shadow user, refreshing external users, updating
 * consents and reading a user's short profile. Paths starting with a slash resolve from the host
 * root of the base URL, while the others are appended to the base URL's own path, so the client
 * that builds this interface decides where they land.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.ConvertShuUserRequestBodyObject
import com.evnenor.portal.webservice.model.CreateShuUserBodyObject
import com.evnenor.portal.webservice.model.MarketingConsentObject
import com.evnenor.portal.webservice.model.TokenObject
import com.evnenor.portal.webservice.model.UpdateUserRequestBodyObject
import com.evnenor.portal.webservice.model.UserObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface UsersApi {

    @POST("/napi/v2/users")
    fun createShadowUser(@Body user : CreateShuUserBodyObject) : Call<TokenObject?>?

    @GET("/napi/v2/me")
    fun getUser() : Call<UserObject?>?

    @PATCH("/napi/v1/me")
    fun updateUserNoXPassword(@Body password : UpdateUserRequestBodyObject) : Call<Void?>?

    @PATCH("/napi/v1/me")
    fun updateUserWithXPassword(@Body password : UpdateUserRequestBodyObject, @Header("x-password") oldPassword : String, @Header("X-Password-Encoding") encoding : String = "base64") : Call<Void?>?

    @PATCH("/napi/v1/me")
    fun convertShadowUser(@Body body : ConvertShuUserRequestBodyObject, @Header("x-password") shuPassword : String, @Header("X-Password-Encoding") encoding : String = "base64") : Call<Void?>?

    /**
     * Refreshes the list of external users for PRW.
     */
    @GET("me/externalUsers/PRW/?refresh=true")
    fun refreshExternalUsers(): Call<Unit?>

    @PATCH("me/consents")
    fun updateConsents(@Body newsletterConsentsObject : MarketingConsentObject): Call<ResponseBody?>

    @GET("users/{id}/short")
    fun getUserShort(@Path("id") userId: Long) : Call<UserObject?>

}
