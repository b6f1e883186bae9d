/*
 * Feeds participant callbacks into the view model. Joins become name events, and leaves remove the
 * drive entry and notify remove listeners. Permission and state changes upsert the drive entry
 * with a flag saying whether it is the local client. Permission changes also check whether the
 * local audio track was switched off from outside.
 */
package com.evnenor.gui.ViewModels

import com.evnenor.collab.clients.Client
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.IRemoveClientListener
import com.evnenor.collab.interfaces.IParticipantsListener

class ViewModelParticipantsListener(val viewModel: CollaborationViewModel) :
    IParticipantsListener {
    override fun onParticipantJoined(client: Client) {
        viewModel.clientJoinedEvent.value = client.name
    }

    override fun onParticipantLeft(client: Client) {
        val driveClientsManager = viewModel.driveClientsManager
        // Remove listeners run only when an entry existed, so a repeated leave for the same peer
        // notifies no one.
        val removed = driveClientsManager.clientsById.remove(client.peerId) as DriveClient?

        if (removed != null) {
            for (listener in driveClientsManager.removeClientListeners)
                (listener as IRemoveClientListener).onClientRemoved(removed)
        }
    }

    override fun onParticipantsUpdated(map: HashMap<String, Client>) {
        viewModel.dataEvent.postValue(map)
    }

    override fun onParticipantPermissionChanged(client: Client) {
        viewModel.controller?.let {
            // The comparison uses equality with the controller's local client.
            val isLocalClient = it.clientsManager.localClient == client
            val driveClientsManager = viewModel.driveClientsManager
            if (isLocalClient) {
                // Fires when the local audio track is now off while the drive entry still shows
                // audio on, unless updateMicState flagged the change. The flag is reset in both
                // cases.
                val driveClient = driveClientsManager.clientsById[client.peerId] as DriveClient?
                if (!client.audioTrackEnabled &&
                    driveClient?.client?.isAudioEnabled == true
                ) {
                    if (!viewModel.ignorePermissionChange)
                        viewModel.permissionChangedEvent.value = true
                    viewModel.ignorePermissionChange = false
                }
            }

            // The upsert comes after the check, so the drive entry above still held the previous
            // state.
            driveClientsManager.upsertClient(client, isLocalClient)
        }
    }

    override fun onParticipantStateChanged(client: Client) {
        // Without a controller the client counts as not local.
        viewModel.driveClientsManager.upsertClient(client, viewModel.controller?.clientsManager?.isLocal(client) == true)
    }
}
