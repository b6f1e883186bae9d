package com.weltaren.animationscreen.collaboration.followme

import android.os.Bundle
import com.evnenor.collab.clients.DriveClient
import com.evnenor.evnenor.R
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationConfigurationPreset
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationPermission

/**
 * Bunch of utility functions related to implementing the follow-me function in collaboration.
 */

fun CollaborationClient.isFollowing(): Boolean {
    return followedClientId != null
}
fun CollaborationClient.isFollowedByMe(meClient : CollaborationClient?): Boolean {
    return meClient?.followedClientId == id
}
fun CollaborationClient.isHostClient(): Boolean {
    return isHost
}
fun CollaborationClient.isSameClient(thisClient: CollaborationClient?): Boolean {
    return thisClient?.id == this.id
}
fun CollaborationClient.getFollowersOf(clients : List<CollaborationClient>):List<CollaborationClient>{
    return clients.filter { clientToFilter->
        clientToFilter != this@getFollowersOf && clientToFilter.followedClientId == this@getFollowersOf.id
    }
}
fun CollaborationClient.findFollowedClient(clients : List<CollaborationClient>) : CollaborationClient?{
    return clients.find { it.id == this@findFollowedClient.followedClientId }
}
fun CollaborationClient.hasFollowers(clients : List<CollaborationClient>):Boolean{
    return getFollowersOf(clients).isNotEmpty()
}
/**
 * Counts the caller as the only non-follower; e.g. 4 clients with 3 followers gives true, and a
 * single client always gives false.
 */
fun CollaborationClient.hasAllOthersFollowing(clients : List<CollaborationClient>):Boolean{
    val followers = getFollowersOf(clients)
    return followers.isNotEmpty() && followers.size == clients.size - 1
}
fun CollaborationClient.hasFollowerIn(clients: List<CollaborationClient>): Boolean {
    return clients.any { candidate ->
        candidate != this@hasFollowerIn && candidate.followedClientId == this@hasFollowerIn.id
    }
}
/**
 * Hosts are ignored, so this asks only about non-host participants other than thisClient.
 */
fun List<DriveClient>.hasOtherAudioEnabledParticipant(thisClient: DriveClient): Boolean {
    return this.any { candidate->
        !candidate.client.isHost && candidate != thisClient && candidate.client.isAudioEnabled
    }
}
fun List<CollaborationClient>.findHost():CollaborationClient?{
    return find { it.isHost }
}
/**
 * Result order is host first, then the local client, then the rest in their original order,
 * because both sorts are stable.
 */
fun List<DriveClient>.sortClients(meClient: DriveClient?): List<DriveClient> {
    return this
        // Put myClient first, if found
        .sortedWith(compareBy { client -> meClient?.client?.let { me -> !me.isSameClient(client.client) } })
        // Put host in the first place; the stable sort keeps the previous order otherwise
        .sortedWith(compareBy { !it.client.isHostClient() })
}
/**
 * A client can be followed while it follows nobody itself and someone else is in the session.
 */
fun isFollowable(client: CollaborationClient, clients: List<CollaborationClient>): Boolean {
    return !client.isFollowing() && clients.any { !it.isSameClient(client) }
}
/**
 * True while the client follows someone who is still in the session.
 */
fun isFollowingNow(client: CollaborationClient, clients: List<CollaborationClient>): Boolean {
    return client.findFollowedClient(clients) != null
}
fun isFollowingMe(client: CollaborationClient, meClient: CollaborationClient): Boolean {
    return client.followedClientId == meClient.id
}
/**
 * The local client is the owner and follows the given client.
 */
fun isFollowedByOwner(client: CollaborationClient, meClient: CollaborationClient): Boolean {
    return meClient.isOwner && client.isFollowedByMe(meClient)
}
fun isFollowedByClient(client: CollaborationClient, clients: List<CollaborationClient>): Boolean {
    return client.hasFollowerIn(clients)
}
fun isFollowedByAnybody(clients: List<CollaborationClient>): Boolean {
    return clients.any { it.isFollowing() }
}
/**
 * A client with view permission only.
 */
fun isRestricted(client: CollaborationClient): Boolean {
    return client.permission == CollaborationPermission.View
}
/**
 * Nobody but the given client is in the session.
 */
fun isSoloSession(client: CollaborationClient, clients: List<CollaborationClient>): Boolean {
    return clients.all { it.isSameClient(client) }
}
fun List<CollaborationClient>.isSingleClient(): Boolean {
    return size == 1
}
/**
 * Returns null for a null bundle or when the "ClientId" key is absent.
 */
fun Bundle?.getClientIdArgument(): String? {
    return this?.takeIf { it.containsKey("ClientId") }?.getString("ClientId")
}
fun List<DriveClient>.findClientById(clientId : String?):DriveClient?{
    return firstOrNull(){ client -> client.client.id == clientId }
}
/**
 * Returns true when the voice chat state changed, or the preset switched in a way that affects voice chat.
 */
fun hasVoiceOrPresetChanged(
    oldVoiceChatEnabled: Boolean,
    oldPreset: CollaborationConfigurationPreset,
    newVoiceChatEnabled: Boolean,
    newPreset: CollaborationConfigurationPreset
): Boolean {
    // Check if the voice chat enabled state has changed
    if (oldVoiceChatEnabled != newVoiceChatEnabled) return true

    // Check if the preset has changed
    if (oldPreset != CollaborationConfigurationPreset.Broadcast && newPreset == CollaborationConfigurationPreset.Broadcast && oldVoiceChatEnabled) return true
    // Switching into Restricted or NotRestricted counts as a change only when voice chat was off
    // before; switching into Broadcast counts only when it was on.
    if (oldPreset != CollaborationConfigurationPreset.Restricted && newPreset == CollaborationConfigurationPreset.Restricted && !oldVoiceChatEnabled) return true
    if (oldPreset != CollaborationConfigurationPreset.NotRestricted && newPreset == CollaborationConfigurationPreset.NotRestricted && !oldVoiceChatEnabled) return true

    return false
}
/**
 * Any preset not listed maps to the same title as Custom.
 */
fun CollaborationConfigurationPreset.presetTitleRes():Int {
    return if (this == CollaborationConfigurationPreset.NotRestricted) R.string.o2
    else if (this == CollaborationConfigurationPreset.Restricted) R.string.v2
    else if (this == CollaborationConfigurationPreset.Broadcast) R.string.b2
    else if (this == CollaborationConfigurationPreset.Custom) R.string.J1
    else R.string.J1
}
