/*
 * Listener for a client's new followed id or following info.
 */
package com.evnenor.collab.clients

fun interface IFollowingStateListener {
    fun onFollowingStateChanged(localClient: Client, followedClientId: String?, followingInfo: FollowingInfo?)
}
