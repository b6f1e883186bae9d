/*
 * Keeps the session's clients as DriveClient entries keyed by peer id, and attaches each one's
 * user record through a lookup. upsertClient rebuilds the entry from a Client, stores it and
 * notifies the add or update listeners. When the client has a numeric discover id and no user came
 * over from the old entry, it starts a lookup. requestDriveUser records the pending lookup in
 * userRequests and routes its result through FetchDriveUserCallback, CallbackWrapper and
 * DriveUserResultHandler. The handler clears the pending entry before setClientUser stores the
 * user and notifies update listeners if it changed.
 */
package com.evnenor.collab.clients

import com.evnenor.portal.webservice.api.UsersClient
import com.evnenor.portal.webservice.model.UserObject
import com.evnenor.sources.rest.RestCallback
import com.weltaren.animationscreen.collaboration.DriveUserRequest
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationPermission
import retrofit2.Call
import retrofit2.Response

class DriveClientsManager() {

    /**
     * Each upsert replaces the whole entry for a peer id rather than mutating it.
     */
    val clientsById = mutableMapOf<String, DriveClient>()
    /**
     * Pending lookups by key (the peer id when started from upsertClient); DriveUserResultHandler
     * removes the entry when a result is forwarded.
     */
    val userRequests= mutableMapOf<String, DriveUserRequest>()

    val addClientListeners = mutableSetOf<IAddClientListener<DriveClient>>()
    val removeClientListeners = mutableSetOf<IRemoveClientListener<DriveClient>>()
    val updateClientListeners = mutableSetOf<IUpdateClientListener<DriveClient>>()

    fun upsertClient(client: Client, isMe: Boolean) {
        val clientId = client.peerId
        val oldDriveClient = clientsById[clientId]
        // The discover id is parsed as Int here but as Long for the user match, so "3000000000"
        // gives a null Int id yet still a Long user id.
        val driveClient = DriveClient(
            null,
            CollaborationClient(
                clientId,
                client.discoverId?.toIntOrNull(),
                client.name,
                Color.make(client.color),
                isMe,
                client.isOwner,
                client.isHost,
                client.audioTrackEnabled,
                when (client.permissionType) {
                    // Exhaustive mapping: Master becomes Host, Readwrite Edit, Readonly View.
                    PermissionType.Master -> CollaborationPermission.Host
                    PermissionType.Readwrite -> CollaborationPermission.Edit
                    PermissionType.Readonly -> CollaborationPermission.View
                },
                client.followedClientId,
                // The followed id the stored entry had before this change, kept while it stays the same.
                oldDriveClient?.client?.let {
                    // Example: old entry follows A with previous null, update follows B, so
                    // previous becomes A; a later update still following B keeps A.
                    if (it.followedClientId != client.followedClientId) it.followedClientId else it.previousFollowedClientId
                }
            )
        ).also {
            // Dont null out previously loaded user
            if (oldDriveClient != null && oldDriveClient.user?.id == client.discoverId?.toLongOrNull()) {
                it.user = oldDriveClient.user
            }
        }
        // Stored before notifying, so listeners that read clientsById see the new entry.
        clientsById[clientId] = driveClient
        with (oldDriveClient) {
            if (this != null) {
                updateClientListeners.forEach {  it.onClientUpdated(driveClient) }
            } else {
                addClientListeners.forEach {  it.onClientAdded(driveClient) }
            }
        }
        // The callback goes through setClientUser, which looks the entry up by peer id when the
        // result arrives, so it updates whatever entry is stored then.
        if (client.discoverId?.toLongOrNull() != null && driveClient.user == null) {
            requestDriveUser(clientId, client.discoverId?.toLongOrNull()) { driveUser ->
                setClientUser(client, driveUser)
            }
        }
    }

    fun requestDriveUser(key: String, userId: Long?, callback: (UserObject?) -> Unit) {
        // Skips when a pending lookup under this key already targets the same id.
        if (userRequests[key]?.driveId == userId) return
        if (userRequests[key]?.driveId != null && userRequests[key]?.driveId == userId) {
            return
        }
        val driveUserRequest = DriveUserRequest(userId)
        userRequests[key] = driveUserRequest
        val innerCallback = DriveUserResultHandler(this, key, callback)
        val outerCallback = CallbackWrapper(driveUserRequest, innerCallback)
        // Null, 0 and -1 are answered with null at once, without a network call; the handler still
        // clears the pending entry.
        if (userId == null || userId == 0L || userId == -1L) {
            outerCallback.invoke(null)
        } else {
            val usersClient = UsersClient()
            usersClient.getUserShort(userId, FetchDriveUserCallback(outerCallback))
        }
    }

    // Sets the user data of the matching drive client; returns that client only if the user changed
    fun setClientUser(client: Client, user: UserObject?) : DriveClient? {
        with (clientsById[client.peerId]) {
            if (this != null) {
                // Compared with equals; the user is assigned either way, but listeners fire and
                // the client is returned only on a difference.
                val hasChanges = this.user != user
                this.user = user
                if (hasChanges) {
                    updateClientListeners.forEach { it.onClientUpdated(this) }
                    return this
                }
            }
        }
        return null
    }

    /**
     * A successful call passes its body, which may itself be null; every failure path passes null.
     */
    private class FetchDriveUserCallback(private val callback: CallbackWrapper): RestCallback<UserObject?>() {
        override fun onSuccess(call: Call<UserObject?>, response: Response<UserObject?>) {
            callback.invoke(response.body())
        }

        override fun onFail(call: Call<UserObject?>, response: Response<UserObject?>) {
            callback.invoke(null)
        }

        // Any failure, a network one too, answers null as a failed call does.
        override fun onFail(call: Call<UserObject?>, t: Throwable) {
            callback.invoke(null)
        }

        override fun onNetworkError(call: Call<UserObject?>, t: Throwable) {
            callback.invoke(null)
        }
    }

    /**
     * Drops results whose id differs from the requested one; a null result (a failed lookup)
     * passes, and with a null request id every result passes.
     */
    class CallbackWrapper(private val originalRequest: DriveUserRequest, private val originalCallback: (UserObject?) -> Unit) {
        fun invoke(userObject: UserObject?) {
            // Example: request id 42 and a response with id 7 is dropped, so the handler never
            // runs for it.
            if (originalRequest.driveId != null && userObject != null && userObject.id != originalRequest.driveId) {
                // The response does not belong to the requested user, so it is ignored
                return
            }
            originalCallback(userObject)
        }
    }

    class DriveUserResultHandler(private val driveClientsManager: DriveClientsManager,
                                 private val clientId: String,
                                 private val callback: (UserObject?) -> Unit) : (UserObject?) -> Unit {
        override fun invoke(userObject: UserObject?) {
            // Removed before the callback so that a lookup started from inside the callback is not
            // blocked by the finished request.
            driveClientsManager.userRequests.remove(clientId)
            callback(userObject)
        }
    }

}
