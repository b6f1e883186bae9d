/*
 * Turns each user-account operation into an asynchronous Retrofit call delivered to the caller's
 * callback, choosing getV1Api, getV2Api or getV3Api per endpoint. Methods that send a password
 * encode it to Base64 first, matching the base64 encoding header that UsersApi sends by default.
 * Where UsersApi returns a nullable Call, a null result is skipped and the callback is never
 * invoked.
 */
package com.evnenor.portal.webservice.api

import android.util.Base64
import com.evnenor.portal.webservice.model.ConvertShuUserRequestBodyObject
import com.evnenor.portal.webservice.model.CreateShuUserBodyObject
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.MarketingConsentObject
import com.evnenor.portal.webservice.model.TokenObject
import com.evnenor.portal.webservice.model.UpdateUserRequestBodyObject
import com.evnenor.portal.webservice.model.UserObject
import com.evnenor.sources.rest.RestCallback
import okhttp3.ResponseBody

class UsersClient : AbstractApiClient() {

    fun createShadowUser(
        user: CreateShuUserBodyObject,
        callback: ErrorFriendlyRestCallback<TokenObject?>
    ) {
        getV2Api<UsersApi>(UsersApi::class.java).createShadowUser(user)?.enqueue(callback)
    }

    fun getUser(callback: ErrorFriendlyRestCallback<UserObject?>) {
        getV2Api<UsersApi>(UsersApi::class.java).getUser()?.enqueue(callback)
    }

    /**
     * Takes a plain RestCallback rather than the ErrorFriendlyRestCallback used by most methods
     * here.
     */
    fun getUserShort(userId: Long, callback: RestCallback<UserObject?>) {
        getV1Api<UsersApi>(UsersApi::class.java).getUserShort(userId).enqueue(callback)
    }

    fun updateUserNoXPassword(
        password: UpdateUserRequestBodyObject,
        callback: ErrorFriendlyRestCallback<Void?>
    ) {
        getV1Api<UsersApi>(UsersApi::class.java).updateUserNoXPassword(password)
            ?.enqueue(callback)
    }

    fun updateUserWithXPassword(
        password: UpdateUserRequestBodyObject,
        oldPassword: String,
        callback: ErrorFriendlyRestCallback<Void?>
    ) {
        // Kotlin's toByteArray uses UTF-8 and NO_WRAP adds no line breaks, so a password of abc
        // becomes the header value YWJj.
        val encodedOldPassword =
            Base64.encodeToString(oldPassword.toByteArray(), Base64.NO_WRAP)

        getV1Api<UsersApi>(UsersApi::class.java).updateUserWithXPassword(
            password,
            encodedOldPassword
        )?.enqueue(callback)
    }

    fun convertShadowUser(
        body: ConvertShuUserRequestBodyObject,
        shuPassword: String,
        callback: ErrorFriendlyRestCallback<Void?>
    ) {
        // Encoded the same way as in updateUserWithXPassword, so the header matches the default
        // base64 encoding.
        val encodedShuPassword =
            Base64.encodeToString(shuPassword.toByteArray(), Base64.NO_WRAP)

        getV1Api<UsersApi>(UsersApi::class.java)
            .convertShadowUser(body, encodedShuPassword)
            ?.enqueue(callback)
    }

    fun refreshExternalUsers(callback : ErrorFriendlyRestCallback<Unit?>) {
        // Uses getV3Api, the only call here that does.
        getV3Api<UsersApi>(UsersApi::class.java).refreshExternalUsers().enqueue(callback)
    }

    fun updateMarketingConsent(consent : Boolean, callback : RestCallback<ResponseBody?>) {
        getV1Api<UsersApi>(UsersApi::class.java).updateConsents(MarketingConsentObject(consent)).enqueue(callback)
    }

}
