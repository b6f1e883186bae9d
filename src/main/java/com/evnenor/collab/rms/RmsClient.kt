/*
 * Asynchronous wrapper over RmsApi. Each method asks the base client for the v2 Retrofit proxy,
 * builds the matching call and enqueues it. It returns at once, and the outcome arrives later
 * through the supplied callback. The class holds no state of its own.
 */
package com.evnenor.collab.rms

import com.evnenor.portal.webservice.api.AbstractApiClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback

internal class RmsClient : AbstractApiClient() {
    /**
     * Looks up a room by its code; on success the callback receives a RoomDetailsResponse.
     */
    fun fetchRoomDetails(roomCode: String, callback: ErrorFriendlyRestCallback<RoomDetailsResponse>) {
        getV2Api(RmsApi::class.java)
            .getRoomDetails(roomCode)
            .enqueue(callback)
    }

    /**
     * Creates a room without a request body; the JoinRoomResponse passed to the callback carries
     * the new code and connection details.
     */
    fun createRoom(callback: ErrorFriendlyRestCallback<JoinRoomResponse>) {
        getV2Api(RmsApi::class.java)
            .createRoom()
            .enqueue(callback)
    }

    /**
     * Joins an existing room by code, sending the user UUID and optional portal id as the JSON
     * body.
     */
    fun joinRoom(roomCode: String, request: JoinRoomRequest, callback: ErrorFriendlyRestCallback<JoinRoomResponse>) {
        getV2Api(RmsApi::class.java)
            .joinRoom(roomCode, request)
            .enqueue(callback)
    }

    /**
     * Posts an update for one client in the room. Only the two path values are sent, and the
     * callback gets no body.
     */
    fun updateClient(roomCode: String, clientId: String, callback: ErrorFriendlyRestCallback<Void>) {
        getV2Api(RmsApi::class.java)
            .updateClient(roomCode, clientId)
            .enqueue(callback)
    }

    /**
     * Closes the whole room identified by the code.
     */
    fun closeRoom(roomCode: String, callback: ErrorFriendlyRestCallback<Void>) {
        getV2Api(RmsApi::class.java)
            .closeRoom(roomCode)
            .enqueue(callback)
    }

    /**
     * Takes a nullable code and client id and passes them unchanged to RmsApi.
     */
    fun leaveRoom(roomCode: String?, clientId: String?, callback: ErrorFriendlyRestCallback<Void>) {
        getV2Api(RmsApi::class.java)
            .leaveRoom(roomCode, clientId)
            .enqueue(callback)
    }
}
