/*
 * Internal multipart endpoint that uploads the avatar as a map of named parts to the absolute path
 * /napi/v1/me/avatar.
 */
package com.evnenor.portal.webservice.api

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

internal interface AvatarApi {
    @Multipart
    @POST("/napi/v1/me/avatar")
    fun updateAvatar(@PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>): Call<Void>?
}
