/*
 * Mirrors the collaboration store's client list as a map from client id to DriveClient, and fills
 * in each entry's drive user through DriveUserRequest. A known user is carried over when its id
 * still matches the client's cloud id. The listener gets the whole map once the last lookup
 * started for that list answers, or at once if no lookup was started.
 */
package com.weltaren.animationscreen.collaboration

import com.evnenor.collab.clients.DriveClient
import com.evnenor.portal.webservice.model.UserObject
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

class CollaborationClientsManager(val collaboration: ICollaboration) :
    ICollaborationClientsManager {
    /**
     * Its order follows the store's list because updateClients fills a new map in that order and
     * swaps it in whole.
     */
    val clients: LinkedHashMap<String, DriveClient> = LinkedHashMap()
    /**
     * One pending lookup per client id; the entry is removed when that lookup answers.
     */
    val driveUserRequests = mutableMapOf<String, DriveUserRequest>()
    /**
     * Callbacks waiting on the lookup in driveUserRequests under the same client id.
     */
    private val driveUserCallbacks = mutableMapOf<String, MutableList<(UserObject?) -> Unit>>()

    override fun observeClients(
        coroutineScope: CoroutineScope,
        onClientsUpdated: (List<DriveClient>) -> Unit,
    ) {
        // Collects until the scope is cancelled, and each emitted client list rebuilds the map.
        coroutineScope.launch {
            collaboration.store.map { it.allClients }.collect { collaborationClients ->
                updateClients(
                    collaborationClients = collaborationClients,
                    onClientsUpdated = onClientsUpdated,
                )
            }
        }
    }

    override fun getMyDriveClient(): DriveClient? {
        // Null when the store has no own client, or when that id has not been mapped yet.
        val myClientId = collaboration.store.value.myClient?.id ?: return null
        return clients[myClientId]
    }

    private fun requestDriveUser(clientId: String, driveId: Long?, result: (UserObject?) -> Unit) {
        // Skips a new request while one for the same drive id is still pending, and the callback
        // waits on that request; a different id replaces the entry, so the newer request is the
        // one tracked.
        if (driveUserRequests[clientId]?.driveId == driveId) {
            driveUserCallbacks[clientId]?.add(result)
            return
        }
        val request = DriveUserRequest(driveId)
        driveUserRequests[clientId] = request
        val callbacks = mutableListOf(result)
        driveUserCallbacks[clientId] = callbacks
        request.fetch { user ->
            driveUserRequests.remove(clientId)
            // The identity check keeps a newer request's list, stored under the same id, from
            // being removed by an older answer.
            if (driveUserCallbacks[clientId] === callbacks) driveUserCallbacks.remove(clientId)
            // Iterates over a copy, so callbacks added while it runs do not change this pass.
            callbacks.toList().forEach { callback -> callback(user) }
        }
    }

    private fun updateClients(
        collaborationClients: List<CollaborationClient>,
        onClientsUpdated: (List<DriveClient>) -> Unit,
    ) {
        // 1. Count requests needed
        val pendingCount = AtomicInteger(0)

        // 2. Create new entry map, and request drive user if needed
        val newClients = LinkedHashMap<String, DriveClient>()
        collaborationClients.forEach { collab ->
            val currentClient = clients[collab.id]
            // The user starts as null: a cached user with id 42 is kept for cloud id "42", but
            // dropped for "43", which then starts a lookup.
            val updatedClient = DriveClient(null, collab)
            if (currentClient != null && currentClient.user?.id == updatedClient.client.cloudId?.toLong()) {
                updatedClient.user = currentClient.user
            }
            newClients[collab.id] = updatedClient
            // Each lookup adds one to the count and its callback subtracts one, so with three
            // lookups the listener runs after the third answer.
            if (updatedClient.hasCloudId() && updatedClient.user == null) {
                pendingCount.incrementAndGet()
                requestDriveUser(collab.id, collab.cloudId?.toLong()) {
                    updateClientUser(collab, it)
                    if (pendingCount.decrementAndGet() == 0) {
                        onClientsUpdated(clients.values.toList())
                    }
                }
            }
        }
        // Swapped in after the loop so later callbacks find the new entries in updateClientUser.
        clients.clear()
        clients.putAll(newClients)
        // No lookup was started, so the new map is reported now.
        if (pendingCount.get() == 0) onClientsUpdated(clients.values.toList())
    }

    /**
     * Sets the user on the client's current entry if it is still in the map; returns that entry
     * only when the user changed, otherwise null.
     */
    private fun updateClientUser(
        collabClient: CollaborationClient,
        driveUser: UserObject?,
    ): DriveClient? {
        val currentClient = clients[collabClient.id]
        if (currentClient != null) {
            val unchanged = currentClient.user == driveUser
            currentClient.user = driveUser
            if (!unchanged) return currentClient
        }
        return null
    }
}
