/*
 * Serializable request body for joining a room, carrying the user's UUID and an optional portal
 * id.
 */
package com.evnenor.collab.rms

import kotlinx.serialization.Serializable

@Serializable
internal data class JoinRoomRequest(
    val userUuid: String,
    val portalId: String?
)
