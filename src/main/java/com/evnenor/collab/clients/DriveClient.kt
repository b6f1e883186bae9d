/*
 * Wraps a CollaborationClient with an optional user and adds list helpers. These find the local
 * client, the client it follows, and the plain client list.
 */
package com.evnenor.collab.clients

import com.evnenor.portal.webservice.model.UserObject
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient

class DriveClient(var user: UserObject?, val client: CollaborationClient) {
	fun hasCloudId(): Boolean {
		return client.cloudId != null
	}
}

fun List<DriveClient>.findSelfClient(): DriveClient? {
	return this.firstOrNull { it.client.isMe }
}

/**
 * This returns null when the local client's followed id matches no client in the list.
 */
fun List<DriveClient>.findFollowedClient(): DriveClient? {
	val selfClient = this.findSelfClient()
	val followedClientId = selfClient?.client?.followedClientId
	return this.find { it.client.id == followedClientId }
}

fun List<DriveClient>.toClientList(): List<CollaborationClient> {
	return this.map { it.client }
}
