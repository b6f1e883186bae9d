/*
 * Looks up the local client and the client it follows in a list.
 */
package com.weltaren.whiteboard.sdk.api.collaboration

fun List<CollaborationClient>.getMyClient() = find { it.isMe }
/**
 * Returns null when there is no isMe entry, no followed id, or no client with that id.
 */
fun List<CollaborationClient>.getClientFollowedByMe() = getMyClient()?.followedClientId?.let { id ->
    find { client -> client.id == id }
}
