/*
 * Manages who each client follows and the local client's following info, notifying stateListeners
 * on every change. followDriveClient sets a followed id only when sessionConfiguration allows
 * unfollowing the host or the client is host; a null configuration leaves only hosts able to.
 */
package com.evnenor.collab.clients

class FollowingManager(
    val clientsManager: ClientsManager,
    val followingInfoCreator: IFollowingInfoCreator
) {
    var sessionConfiguration: SessionConfiguration? = null

    val stateListeners = mutableSetOf<IFollowingStateListener>()

    fun followDriveClient(client: Client, driveClient: DriveClient) {
        // Returns when the given client equals the one to follow.
        if (driveClient == client) return
        if (client.isFollowing && driveClient == getFollowedClient(client)) {
            return
        }
        if (sessionConfiguration?.unfollowHostEnabled == true || client.isHost) {
            client.followedClientId = driveClient.client.id
            // Following another client replaces any own following info, so the listeners receive
            // the id with null info.
            client.followingInfo = null
            stateListeners.forEach {
                it.onFollowingStateChanged(client, client.followedClientId, null)
            }
        }
    }

    fun getFollowedClient(client: Client): Client? = client.followedClientId?.let {
        clientsManager.getClient(it)
    }

    /**
     * Drops stored info from every client that is not following.
     */
    fun clearFollowingInfo() {
        clientsManager.getClients().forEach {
            if (!it.isFollowing) {
                it.followingInfo = null
            }
        }
    }

    fun startLocalFollowing(): Boolean {
        val localClient = clientsManager.localClient ?: return false
        if (localClient.isFollowing) {
            return false
        }
        // The creator may return null, which is stored and reported as is.
        localClient.followingInfo = followingInfoCreator.create()
        stateListeners.forEach {
            // The followed id is null here because local following is reported through the info
            // alone.
            it.onFollowingStateChanged(localClient, null, localClient.followingInfo)
        }
        return true
    }

}
