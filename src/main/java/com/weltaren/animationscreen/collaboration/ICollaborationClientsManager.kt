/*
 * Contract for watching collaboration clients as DriveClient lists and reading the local user's
 * own client.
 */
package com.weltaren.animationscreen.collaboration

import com.evnenor.collab.clients.DriveClient
import kotlinx.coroutines.CoroutineScope

interface ICollaborationClientsManager {
    fun observeClients(
        coroutineScope: CoroutineScope,
        onClientsUpdated: (List<DriveClient>) -> Unit,
    )

    fun getMyDriveClient(): DriveClient?
}
