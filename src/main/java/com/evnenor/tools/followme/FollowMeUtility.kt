/*
 * Helper functions for the follow-me views. They decide whether a session configuration change
 * matters, find clients by peer id or by a bundle entry, and work out which other clients report
 * isFollowedBy for a given client.
 */
package com.evnenor.tools.followme

import android.os.Bundle
import com.evnenor.collab.clients.Client
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.PresetType
import com.evnenor.collab.clients.SessionConfiguration

internal fun hasSessionConfigChanged(
    currentConfig: SessionConfiguration?,
    newConfig: SessionConfiguration?
): Boolean {
    // A missing old or new configuration never counts as a change.
    if (currentConfig != null && newConfig != null) {
        if (newConfig.voiceChatEnabled != currentConfig.voiceChatEnabled) {
            return true
        }
        // Example: going from Broadcast to Restricted with voice chat on in both passes the first
        // check and returns true here; the same move with voice chat off in both returns false
        // overall.
        if (newConfig.presetType != PresetType.Broadcast && currentConfig.presetType == PresetType.Broadcast && newConfig.voiceChatEnabled) {
            return true
        }
        if (newConfig.presetType != PresetType.Restricted && currentConfig.presetType == PresetType.Restricted && !newConfig.voiceChatEnabled) {
            return true
        }
        if (newConfig.presetType != PresetType.NotRestricted && currentConfig.presetType == PresetType.NotRestricted && !newConfig.voiceChatEnabled) {
            return true
        }
        // In case of unrestriction, do we really have to enable voice chat?
    }
    return false
}

///Searches client with given identifier
internal fun findClientById(clientId: String?, clients: List<Client>): Client? =
    clients.firstOrNull { client -> client.peerId == clientId }

fun Bundle?.getClientIdFromBundle(): String? {
    // Yields null for a null bundle or for one without the ClientId key.
    return if (this == null || !containsKey("ClientId")) {
        null
    } else getString("ClientId")
}

internal fun findClientsLinkedTo(
    thisClient: Client,
    clients: List<Client>
): ArrayList<Client> {
    val result = ArrayList<Client>()
    for (client in clients) {
        // Skips the client itself and any client whose isFollowedBy(thisClient) is false.
        if (client == thisClient || !client.isFollowedBy(thisClient)) continue
        result.add(client)
    }
    return result
}

fun isLinkedToAllClients(client: Client, clients: List<Client>): Boolean {
    val linkedClients = findClientsLinkedTo(client, clients)
    // Counts as though the client is in the list: with 4 clients and 3 linked, this is true. The
    // isEmpty guard makes a list holding only the client itself return false, even though 0 linked
    // equals size minus one.
    return !linkedClients.isEmpty() && linkedClients.size == clients.size - 1
}

fun hasLinkedClient(client: Client, clients: List<Client>): Boolean {
    // Same test as findClientsLinkedTo, but it stops at the first match.
    return clients.any { otherClient -> otherClient != client && otherClient.isFollowedBy(client) }
}

fun isSameClient(me: Client, thisClient: Client): Boolean {
    return thisClient.peerId == me.peerId
}
