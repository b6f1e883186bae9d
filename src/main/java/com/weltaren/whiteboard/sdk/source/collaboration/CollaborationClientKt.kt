/*
 * Converts a wrapper-layer collaboration client into the public API CollaborationClient, used by
 * the manager helpers that build client lists and the host and own client.
 */
package com.weltaren.whiteboard.sdk.source.collaboration

import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient
import com.weltaren.whiteboard.sdk.source.common.fromHexString
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationClient as ConverterWB

internal fun ConverterWB.toCollaborationClient(): CollaborationClient {
    // Id, cloud id and name are copied directly, the color is parsed from its hex string, and
    // every flag and followed-client id comes from the wrapper's getters.
    return CollaborationClient(
        id = this.id,
        cloudId = this.cloudId,
        name = this.name,
        color = this.hexColor.fromHexString(),
        isMe = getIsMe(),
        isOwner = getIsOwner(),
        isHost = getIsHost(),
        isAudioEnabled = getAudioEnabled(),
        permission = getPermission(),
        followedClientId = getFollowedClientId(),
        previousFollowedClientId = getPreviousFollowedClientId(),
    )
}
