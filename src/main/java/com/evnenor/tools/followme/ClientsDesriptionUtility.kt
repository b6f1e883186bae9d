/*
 * Builds the display strings for the follow-me feature: a client's name with role tags, and a
 * sentence about who follows the current client or whom it follows. describeClient formats one
 * client on its own. describeFollowing uses findClientsLinkedTo, findClientById and isSameClient
 * together with the clients' following flags. It compares counts against clients.size - 1, the
 * total minus one. It returns null when no presenter is given or when no branch produces text.
 */
package com.evnenor.tools.followme

import android.content.res.Resources
import com.evnenor.collab.clients.Client
import com.evnenor.collab.clients.DriveClient
import com.evnenor.evnenor.R as AppResources
import java.util.Locale

fun describeClient(resources: Resources, client: Client, shouldHighlightMe: Boolean): String {
    val clientDescription: String

    // Host is checked before owner, so a client that is both shows only the host tag, and "me" is
    // appended only when highlighting is requested.
    if (shouldHighlightMe && client.isHost()) {
        // With resources reading Host and Me, a highlighted host named N becomes "N (Host, me)".
        // Only the "me" word is lowercased, using Locale.ROOT so the result does not depend on the
        // device locale.
        val ppgOwnerPair = client.name +
                " (" + resources.getString(AppResources.string.common_message_host) + ", " + resources.getString(AppResources.string.common_message_me)
            .lowercase(Locale.ROOT) + ")"
        clientDescription = ppgOwnerPair
    } else if (client.isHost()) {
        clientDescription = client.name + " (" +
                resources.getString(AppResources.string.common_message_host) + ")"
    } else if (shouldHighlightMe && client.isOwner) {
        val ppgOwnerPair = client.name +
                " (" + resources.getString(AppResources.string.common_message_owner) + ", " + resources.getString(AppResources.string.common_message_me)
            .lowercase(Locale.ROOT) + ")"
        clientDescription = ppgOwnerPair
    } else if (client.isOwner) {
        clientDescription = client.name + " (" +
                resources.getString(AppResources.string.common_message_owner) + ")"
    } else if (shouldHighlightMe) {
        clientDescription = client.name +
                " (" + resources.getString(AppResources.string.common_message_me)
            .lowercase(Locale.ROOT) + ")"
    } else {
        // A plain client with no role and no highlight gets its bare name, with no parentheses.
        clientDescription = client.name
    }

    return clientDescription
}

fun describeFollowing(resources: Resources, currentClient: DriveClient, presenterClient: DriveClient?, clients: List<Client>): String? {
    val finishedDescription: String?

    if (null != presenterClient) {
        // Followers of the current client take precedence; the function describes whom the current
        // client follows only when nobody is linked to it.
        if (!findClientsLinkedTo(currentClient, clients).isEmpty()) {
            val clientsFollowingThisClient = findClientsLinkedTo(currentClient, clients)
            val size = clientsFollowingThisClient.size
            // A single follower is named, or the lowercased "me" word is used when that follower
            // is the presenter client.
            if (size == 1) {
                if (isSameClient(clientsFollowingThisClient[0], presenterClient)) {
                    finishedDescription = resources.getString(AppResources.string.follow_me_followed_by_placeholder_for_name, resources.getString(AppResources.string.common_message_me)
                        .lowercase(Locale.ROOT)
                    )
                } else {
                    finishedDescription = resources.getString(AppResources.string.follow_me_followed_by_placeholder_for_name, clientsFollowingThisClient[0].name)
                }
            } else if (size == clients.size - 1) {
                finishedDescription = resources.getString(AppResources.string.follow_me_followed_by_everyone)
            } else {
                finishedDescription = resources.getString(
                    AppResources.string.follow_me_followed_by_clients_of_total_number,
                    clientsFollowingThisClient.size.toString(),
                    (clients.size - 1).toString()
                )
            }
        } else {
            //If I am following somebody.
            if (currentClient.isFollowing() && currentClient.isFollowing()) {
                var host: Client? = null
                //Find current host.
                for (client in clients) {
                    if (client.isHost()) {
                        host = client
                        break
                    }
                }
                // The followed client is resolved by id; if the id matches no client in the list,
                // the result is null.
                val currentPresenterClient = findClientById(currentClient.followedClientId, clients)
                if (null != currentPresenterClient) {
                    val clientsFollowingPresenterClient = findClientsLinkedTo(currentPresenterClient, clients)
                    // Uses the same three-way split by count as above, now applied to the clients
                    // linked to the followed client.
                    if (clientsFollowingPresenterClient.size == 1) {
                        // When the presenter client follows the current client, the "follows me"
                        // wording replaces naming the followed client.
                        if (currentClient.isFollowedBy(presenterClient)) {
                            finishedDescription = resources.getString(AppResources.string.follow_me_follows_me)
                        } else {
                            if (currentPresenterClient.isHost()) {
                                // The name comes from the host found by the loop, not from
                                // currentPresenterClient.
                                finishedDescription = resources.getString(AppResources.string.follow_me_following_host_with_placeholder, if (null != host) host!!.name else null)
                            } else {
                                finishedDescription = resources.getString(AppResources.string.follow_me_follows_with_placeholder, currentPresenterClient.name)
                            }
                        }
                    } else if (clientsFollowingPresenterClient.size == clients.size - 1) {
                        if (currentClient.isFollowedBy(presenterClient)) {
                            finishedDescription = resources.getString(AppResources.string.follow_me_follows_me_with_everyone_else)
                        } else {
                            // Looks the followed client up again by the same id, and returns null
                            // if that lookup finds nothing.
                            val presenterClient1 = findClientById(currentClient.followedClientId, clients)
                            if (null != presenterClient1) {
                                if (presenterClient1.isHost()) {
                                    finishedDescription = resources.getString(AppResources.string.follow_me_following_host_with_everyone_else, presenterClient1.name)
                                } else {
                                    finishedDescription = resources.getString(AppResources.string.follow_me_following_somebody_with_everyone_else, presenterClient1.name)
                                }
                            } else {
                                finishedDescription = null
                            }
                        }
                    } else {
                        // Formatted with the followed client's name, its linked count and the
                        // total minus one.
                        finishedDescription = resources.getString(
                            AppResources.string.follow_me_following_host_with_clients_of_total_number, currentPresenterClient.name,
                            clientsFollowingPresenterClient.size.toString(),
                            (clients.size - 1).toString()
                        )
                    }
                } else {
                    finishedDescription = null
                }
            } else {
                finishedDescription = null
            }
        }
    } else {
        finishedDescription = null
    }
    return finishedDescription
}
