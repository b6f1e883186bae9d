package com.evnenor.collab.clients

import com.evnenor.utility.CrashlyticsUtility

/**
 * Clients manager class that stores list of clients and about changes of it
 */
class ClientsManager(var localClient: Client) {

    /**
     * Keyed by the exact peerId string, so ids that differ only in case are stored separately even
     * though Client.equals treats them as one.
     */
    internal val clients = mutableMapOf<String,Client>()

    val addListeners = mutableSetOf<IAddClientListener<Client>>()

    val removeListeners = mutableSetOf<IRemoveClientListener<Client>>()

    val updateListeners = mutableSetOf<IUpdateClientListener<Client>>()

    /**
     * Replacing an existing peerId notifies update listeners, a new one notifies add listeners.
     */
    fun putClient(client: Client) {
        // Keeps localClient pointing at the newest object for the same peer; match is by equals,
        // so case-insensitive.
        if(client.equals(localClient))
            localClient = client
        val peerId = client.peerId
        val old = clients[peerId]
        if(old != null){
            clients[peerId] = client
            updateListeners.forEach { it.onClientUpdated(client) }
        }else {
            clients[peerId] = client
            addListeners.forEach { it.onClientAdded(client) }
        }
    }

    /**
     * getClient
     *
     * @param peerId          Unique client identifier.
     * @return The client with specified peerId identifier. If not found null.
     */
    fun getClient(peerId: String): Client? {
        return clients[peerId]
    }

    fun getClients(): List<Client> = clients.values.toList()

    /**
     * Reports that a peer sent workspace data this client cannot use, under a source, a kind and
     * the failure's message; the session goes on.
     */
    fun closeWorkspaceDeviousClient(source: String, kind: String, message: String) {
        CrashlyticsUtility.logException(Exception("$source $kind: $message"))
    }

    /**
     * @param other The client to test.
     * @return True if specified client is same as local client. Otherwise false.
     */
    fun isLocal(other: Client): Boolean {
        // Uses Client.equals, so a differing object with the same peerId still counts as local.
        return other == localClient
    }


}
