package callbacks

import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.IAddClientListener
import com.evnenor.gui.ViewModels.CollaborationViewModel

/**
 * Told of a drive client added to a collaboration view model (kind 0): the participants list is
 * published again.
 */
class DriveClientAddedListener(private val viewModel: CollaborationViewModel, private val kind: Int) :
    IAddClientListener<DriveClient> {
    override fun onClientAdded(client: DriveClient) {
        publishParticipants(viewModel)
    }
}
