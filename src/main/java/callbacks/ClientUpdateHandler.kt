package callbacks

import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.IUpdateClientListener
import com.evnenor.gui.ViewModels.CollaborationViewModel
import com.evnenor.portal.webservice.model.UserObject

/**
 * Drive-client updates of a collaboration view model. Kind 0 receives the drive user looked up for
 * the local client and stores it on that client's entry; kind 1 is told of an updated drive client
 * and publishes the participants list again.
 */
class ClientUpdateHandler(private val viewModel: CollaborationViewModel, private val kind: Int) :
    IUpdateClientListener<DriveClient>, (UserObject?) -> Unit {

    override fun invoke(user: UserObject?) {
        val controller = viewModel.controller ?: return
        viewModel.driveClientsManager.setClientUser(controller.clientsManager.localClient, user)
    }

    override fun onClientUpdated(client: DriveClient) {
        publishParticipants(viewModel)
    }
}

/**
 * Posts the session's clients as the participants list, since listeners may be called off the
 * main thread.
 */
internal fun publishParticipants(viewModel: CollaborationViewModel) {
    val controller = viewModel.controller ?: return
    viewModel.setParticipants(controller.clientsManager.getClients(), false)
}
