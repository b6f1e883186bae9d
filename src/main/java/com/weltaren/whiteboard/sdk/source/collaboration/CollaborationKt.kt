/*
 * Reads a CollaborationManager into the public collaboration state. The client helpers resolve ids
 * to API clients, the two list helpers derive mute flags from those clients, and getState puts
 * everything into one full snapshot. Collaboration seeds its store with that snapshot, and the
 * reducer reuses the client and mute helpers to refresh only the client fields.
 */
package com.weltaren.whiteboard.sdk.source.collaboration

import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient
import com.weltaren.whiteboard.sdk.api.collaboration.DisconnectionReason
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationManager

// region CollaborationManager getState() dependencies

internal fun CollaborationManager.getClients(): List<CollaborationClient> {
    // Ids whose lookup returns null are dropped, so the list can be shorter than allClientIds().
    return allClientIds().mapNotNull { getClientById(it)?.toCollaborationClient() }
}

internal fun CollaborationManager.getHostClient(): CollaborationClient? {
    // Null when there is no host id or when the host id doesn't resolve to a client.
    return hostClientId()?.let { getClientById(it)?.toCollaborationClient() }
}

internal fun CollaborationManager.getMyClient(): CollaborationClient? {
    return myClientId()?.let { getClientById(it)?.toCollaborationClient() }
}

// endregion

internal fun List<CollaborationClient>.isAllClientsMuted(): Boolean {
    // An empty client list reports all clients as muted.
    if (isEmpty()) return true
    return none { it.isAudioEnabled }
}

internal fun List<CollaborationClient>.isMutedForOthers(myClient: CollaborationClient?): Boolean {
    // With a null myClient each id is compared against null, so every client with a non-null id
    // counts as another client.
    val others = filter { it.id != myClient?.id }
    // No other clients reports true. For example, with me unmuted and one other client muted this
    // returns true, while isAllClientsMuted returns false.
    if (others.isEmpty()) return true
    return others.none { it.isAudioEnabled }
}

internal fun CollaborationManager.getState(): ICollaboration.State {
    val clients = getClients()
    // myClient is read once and used for both myClient and allOtherClientsMuted, so the two fields
    // agree.
    val myClient = getMyClient()
    return ICollaboration.State(
        isOn = isOn(),
        isServer = isServer(),
        accessCode = accessCode(),
        roomCode = roomCode(),
        cloudProjectCode = cloudProjectCode(),
        lastAccessCode = lastAccessCode(),
        lastDisconnectionReason = lastDisconnectionReason()?.let { DisconnectionReason(it) },
        shouldAttemptReconnecting = shouldAttemptReconnecting(),
        didDisconnectUnexpectedly = didDisconnectUnexpectedly(),
        isUploading = isUploading(),
        limits = limits(),
        allClients = clients,
        myClient = myClient,
        hostClient = getHostClient(),
        isSuspended = isSuspended(),
        suspensionReason = suspensionReason(),
        isHost = isHost(),
        permission = permission(),
        isReconnecting = isReconnecting(),
        allClientsMuted = clients.isAllClientsMuted(),
        allOtherClientsMuted = clients.isMutedForOthers(myClient),
    )
}
