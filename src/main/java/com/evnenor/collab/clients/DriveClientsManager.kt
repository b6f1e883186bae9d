package com.evnenor.collab.clients

import com.evnenor.portal.webservice.api.UsersClient
import com.evnenor.portal.webservice.model.UserObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps one DriveClient per peer id and at most one pending user lookup per key, notifying add or
 * update listeners on each upsert.
 */
class DriveClientsManager() {

    val clientsById = mutableMapOf<String, DriveClient>()
    val userRequests= mutableMapOf<String, DriveUserRequest>()

    val addClientListeners = mutableSetOf<IAddClientListener<DriveClient>>()
    val removeClientListeners = mutableSetOf<IRemoveClientListener<DriveClient>>()
    val updateClientListeners = mutableSetOf<IUpdateClientListener<DriveClient>>()

    fun upsertClient(client: Client) {
        val clientId = client.peerId
        // Read before the map is overwritten; whether an entry existed decides add versus update
        // notification.
        val oldDriveClient = clientsById[clientId]
        val driveClient = DriveClient(
            clientId,
            client.getColor(),
            client.getAppVersion(),
            client.getProtocolVersion(),
            client.getModelVersion(),
            client.getPlatform()
        ).also {
            it.name = client.name
            it.permissionType = client.permissionType
            it.discoverId = client.discoverId
            it.isAudioTrackEnabled = client.isAudioTrackEnabled
            it.isVideoTrackEnabled = client.isVideoTrackEnabled
            it.flags = client.flags?.let { flags -> ArrayList(flags) }
            it.isOwner = client.isOwner
            it.followedClientId = client.followedClientId
            it.followingInfo = client.followingInfo
            // Dont null out previously loaded user
            if (oldDriveClient != null && oldDriveClient.user?.id == client.discoverId?.toLongOrNull()) {
                it.user = oldDriveClient.user
            }
        }
        clientsById[clientId] = driveClient
        with (oldDriveClient) {
            if (this != null) {
                updateClientListeners.forEach {  it.onClientUpdated(driveClient) }
            } else {
                addClientListeners.forEach {  it.onClientAdded(driveClient) }
            }
        }
        // Fetches only when the id parses as a number and no user was carried over, so repeat
        // upserts do not refetch.
        if (driveClient.discoverId?.toLongOrNull() != null && driveClient.user == null) {
            requestDriveUser(clientId, client.discoverId?.toLongOrNull()) { driveUser ->
                setClientUser(client, driveUser)
            }
        }
    }

    fun requestDriveUser(key: String, userId: Long?, callback: (UserObject?) -> Unit) {
        // A pending request for the same key and user id is not repeated; a missing entry has
        // userId null, so a null userId never starts a request.
        if (userRequests[key]?.userId == userId) return
        if (userRequests[key]?.userId != null && userRequests[key]?.userId == userId) {
            return
        }
        val driveUserRequest = DriveUserRequest(userId)
        userRequests[key] = driveUserRequest
        val innerCallback = DriveUserResultHandler(this, key, callback)
        val outerCallback = CallbackWrapper(driveUserRequest, innerCallback)
        // Zero and -1 are answered with null at once, without a network call.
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
                // Compared before assignment so listeners fire only on an actual change.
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

    private class FetchDriveUserCallback(private val callback: CallbackWrapper): Callback<UserObject> {
        override fun onResponse(call: Call<UserObject>, response: Response<UserObject>) {
            callback.invoke(response.body())
        }

        override fun onFailure(call: Call<UserObject>, throwable: Throwable) {
            callback.invoke(null)
        }
    }

    /**
     * Drops results whose id differs from the requested one; with a null request id every result
     * passes.
     */
    class CallbackWrapper(private val originalRequest: DriveUserRequest, private val originalCallback: (UserObject?) -> Unit) {
        fun invoke(userObject: UserObject?) {
            if (originalRequest.userId != null && userObject?.id != originalRequest.userId) {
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
            // Removing the pending entry lets a later call for this key request again; for results
            // dropped by CallbackWrapper this never runs, so the entry stays.
            driveClientsManager.userRequests.remove(clientId)
            callback(userObject)
        }
    }

}
