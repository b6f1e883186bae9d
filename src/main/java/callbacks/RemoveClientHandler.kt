package callbacks

import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.IRemoveClientListener
import com.evnenor.gui.ViewModels.CollaborationViewModel

/**
 * Told of a drive client removed from a collaboration view model (kind 0): the participants list
 * is published again.
 */
class RemoveClientHandler(private val viewModel: CollaborationViewModel, private val kind: Int) :
    IRemoveClientListener<DriveClient> {
    override fun onClientRemoved(client: DriveClient) {
        publishParticipants(viewModel)
    }
}
