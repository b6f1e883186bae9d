/*
 * Uploads a local file as the user's avatar through the V1 API.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class AvatarClient : AbstractApiClient() {

    fun updateAvatar(path: String, callback: ErrorFriendlyRestCallback<Void>) {
        val avatarApi = getV1Api(AvatarApi::class.java)

        // The map holds a single part named "stream". A missing file fails only when the body is
        // written, surfacing as a call failure.
        val map = mapOf("stream" to File(path).asRequestBody("application/octet-stream".toMediaTypeOrNull()))
        // If the interface returns null, nothing is sent and the callback is never called.
        avatarApi.updateAvatar(map)?.enqueue(callback)
    }

}
