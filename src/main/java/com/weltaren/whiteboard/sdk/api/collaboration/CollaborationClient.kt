/*
 * Holds one collaboration participant's identity, colour, roles, audio state, permission and the
 * ids of clients it follows now and followed before.
 */
package com.weltaren.whiteboard.sdk.api.collaboration

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationPermission

/**
 * Data class equality compares all eleven fields, so any changed flag gives an unequal value.
 */
data class CollaborationClient(
    val id: String,
    val cloudId: Int?,
    val name: String,
    val color: Color,
    val isMe: Boolean,
    val isOwner: Boolean,
    val isHost: Boolean,
    val isAudioEnabled: Boolean,
    val permission: CollaborationPermission,
    val followedClientId: String?,
    val previousFollowedClientId: String?
)
