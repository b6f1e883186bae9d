package com.evnenor.collab.rms

import com.evnenor.portal.webservice.api.AbstractApiClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback

internal class RmsClient : AbstractApiClient() {
    /**
     * Asynchronous: enqueue returns at once, and the result or error reaches the callback later,
     * not on the calling thread's stack.
     */
    fun fetchRoomDetails(roomCode: String, callback: ErrorFriendlyRestCallback<RoomDetailsResponse>) {
        getV2Api(RmsApi::class.java)
            .getRoomDetails(roomCode)
            .enqueue(callback)
    }
}
