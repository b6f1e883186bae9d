/*
 * Keeps the view model's followed client and its name in step with follow callbacks. The followed
 * Client is mapped to its DriveClient entry by peer id.
 */
package com.evnenor.gui.ViewModels

import com.evnenor.collab.clients.Client
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.interfaces.IFollowStateListener

class ViewModelFollowStateListener(val viewModel: CollaborationViewModel) :
    IFollowStateListener {
    override fun onFollowStarted(client: Client?) {
        // Null when no client is followed or its peer id has no drive entry.
        val driveClient =
            if (client != null) viewModel.driveClientsManager.clientsById[client.peerId] as DriveClient? else null
        viewModel.followedClient.value = driveClient
        val name = driveClient?.client?.name
        val value = viewModel.followedClientName.value
        // A null name is always written; a non-null name is written only when it differs, so
        // followedClientName observers are not re-notified for the same name.
        if (name == null || name != value) {
            viewModel.followedClientName.value = name
        }
    }

    override fun onFollowStopped() {
        viewModel.followStoppedEvent.value = true
    }
}
