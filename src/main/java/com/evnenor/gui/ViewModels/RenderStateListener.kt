package com.evnenor.gui.ViewModels

import com.evnenor.collab.Collaboration
import com.evnenor.collab.SlaveController
import com.evnenor.collab.interfaces.ICollaborationSuspensionListener

/**
 * Follows the collaboration's slave controller into the view model: a new controller becomes the
 * view model's controller and gets the listeners that onCleared takes off it again. While work is
 * suspended the local client cannot control the session.
 */
class RenderStateListener(val viewModel: CollaborationViewModel) :
    Collaboration.ISessionPresenceListener, ICollaborationSuspensionListener {

    override fun onSessionPresenceChanged(slaveController: SlaveController?) {
        render(slaveController)
    }

    fun render(slaveController: SlaveController?) {
        // The same controller keeps the listeners it already has.
        if (viewModel.controller === slaveController) return
        viewModel.controller = slaveController
        slaveController?.let {
            viewModel.reconnectListener = CollaborationStatusListener(viewModel)
            it.addSessionListener(viewModel.reconnectListener)
            it.reconnectListeners.listeners.add(viewModel.reconnectListener)

            val participantsListener = ViewModelParticipantsListener(viewModel)
            viewModel.participantsListener = participantsListener
            it.participantsListener.listeners.add(participantsListener)

            viewModel.followStateListener = ViewModelFollowStateListener(viewModel)
            it.followStateListeners.listeners.add(viewModel.followStateListener)

            viewModel.sessionListener = this
            it.suspensionInfo?.suspendedOperations?.add(this)

            viewModel.permissionListener = ViewModelPermissionListener(viewModel)
            it.permissionListeners.listeners.add(viewModel.permissionListener)

            viewModel.workspaceListener = ViewModelWorkspaceListener(viewModel)
            it.workspaceListeners.listeners.add(viewModel.workspaceListener)

            it.setTrackSynchronisationListener(viewModel)
            it.setTimeSynchronisationListener(viewModel)
        }
    }

    override fun onSuspensionChanged(isSuspended: Boolean) {
        viewModel.canControl.postValue(!isSuspended && viewModel.controller?.isConnected() == true)
    }
}
