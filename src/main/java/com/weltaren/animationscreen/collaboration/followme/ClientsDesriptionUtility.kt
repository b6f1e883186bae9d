package com.weltaren.animationscreen.collaboration.followme

import android.content.res.Resources
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.toClientList
import com.evnenor.evnenor.R
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient

// Returns the client's name, followed in parentheses by its role (presenter or owner)
// and, for the local user, the lowercased "me" label. A client with no role that is
// not the local user gets just the name.
fun describeClient(res: Resources, client: CollaborationClient, isMe: Boolean): String =
    if (isMe && client.isHost) {
        "${client.name} (${res.getString(R.string.Y1)}, ${res.getString(R.string.j2).lowercase()})"
    } else if (client.isHost) {
        "${client.name} (${res.getString(R.string.Y1)})"
    } else if (isMe && client.isOwner) {
        "${client.name} (${res.getString(R.string.q2)}, ${res.getString(R.string.j2).lowercase()})"
    } else if (client.isOwner) {
        "${client.name} (${res.getString(R.string.q2)})"
    } else if (isMe) {
        "${client.name} (${res.getString(R.string.j2).lowercase()})"
    } else {
        client.name
    }

// Returns the status text for the client that this client follows, depending on
// whether this client follows the local user, whether the followed client is the host,
// and how many of the other clients follow it.
fun describeFollowedClientStatus(
    res: Resources,
    thisClient: CollaborationClient,
    meClient: CollaborationClient?,
    clientFollowed: DriveClient,
    otherClients: List<DriveClient>,
    collabClients: List<CollaborationClient>,
): String {
    val theHost = collabClients.findHost()
    val followers = clientFollowed.client.getFollowersOf(collabClients)

    return when {
        // Only one client follows the followed client
        followers.size == 1 -> {
            // Checked before the host test, so a follower of the local user gets the "me" text
            // even when the local user is also the host.
            if (thisClient.followedClientId == meClient?.id)
                res.getString(R.string.G7)
            else if (clientFollowed.client.isHost)
                // theHost may be null when no host is among collabClients; the name argument is
                // then passed through as null.
                res.getString(R.string.E7, theHost?.name)
            else
                res.getString(
                    R.string.I7, clientFollowed.client.name,
                )
        }

        // All other clients follow the followed client
        followers.size == (otherClients.size - 1) -> {
            if (thisClient.followedClientId == meClient?.id)
                res.getString(R.string.H7)
            else if (clientFollowed.client.isHost)
                res.getString(R.string.D7, clientFollowed.client.name)
            else
                res.getString(R.string.F7, clientFollowed.client.name)
        }

        else -> {
            // Example: 2 of 5 other entries following gives the counts "2" and "4". The size == 1
            // branch is tested first, so with only two entries a single follower never reaches the
            // "all" text.
            res.getString(
                R.string.C7,
                clientFollowed.client.name,
                followers.size.toString(),
                (otherClients.size - 1).toString(),
            )
        }
    }
}

// This is the informative string showing what someone is exactly doing as far as
// following (or not) in real-time.
// If this client is followed, describes its followers; if it follows someone,
// describes the followed client; otherwise returns null.
fun describeFollowState(
    res: Resources,
    thisClient: CollaborationClient,
    meClient: CollaborationClient?,
    otherClients: List<DriveClient>,
): String? {
    val collabClients = otherClients.toClientList()

    // Being followed takes priority: a client that is followed and also follows someone is
    // described by its followers only.
    return if (thisClient.hasFollowerIn(collabClients)) {
        val followers = thisClient.getFollowersOf(collabClients)

        when {
            // someone follows you?
            followers.size == 1 -> {
                // The local user is shown by the lowercased "me" label rather than by name.
                if (followers[0].isSameClient(meClient))
                    res.getString(R.string.B7, res.getString(R.string.j2).lowercase())
                else
                    res.getString(R.string.B7, followers[0].name)
            }

            // everyone follows you?
            followers.size == (otherClients.size - 1) -> {
                res.getString(R.string.A7)
            }

            else -> {
                res.getString(
                    R.string.z7,
                    followers.size.toString(),
                    (otherClients.size - 1).toString(),
                )
            }
        }
    } else if (thisClient.isFollowing()) {
        describeFollowedClient(res, thisClient, meClient, otherClients)
    } else {
        null
    }
}

// Describes the client that this client follows, or returns null when this client
// follows nobody or the followed client isn't in the list.
fun describeFollowedClient(
    res: Resources,
    thisClient: CollaborationClient,
    meClient: CollaborationClient?,
    otherClients: List<DriveClient>
): String? {
    val followsSomeone = thisClient.isFollowing()

    if (!followsSomeone) {
        return null
    }

    val collabClients = otherClients.toClientList()

    // The inner return exits the function directly with the status text; a missing followed id
    // yields null through the safe call.
    return otherClients.findClientById(thisClient.followedClientId)?.let { clientFollowed ->
        return describeFollowedClientStatus(
            res = res,
            clientFollowed = clientFollowed,
            meClient = meClient,
            thisClient = thisClient,
            otherClients = otherClients,
            collabClients = collabClients,
        )
    }
}
