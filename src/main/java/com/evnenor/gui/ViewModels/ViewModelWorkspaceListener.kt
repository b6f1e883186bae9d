/*
 * Forwards workspace selection and index changes as posted view model events.
 */
package com.evnenor.gui.ViewModels

import com.evnenor.collab.interfaces.ICollaborationWorkspaceListener

class ViewModelWorkspaceListener(val viewModel: CollaborationViewModel) :
    ICollaborationWorkspaceListener {
    override fun onWorkspaceChanged(id: Int?) {
        // A null id is passed through unchanged.
        viewModel.workspaceSelectedEvent.postValue(id)
    }

    override fun onWorkspaceIndexChanged(id: Int) {
        viewModel.workspaceIndexEvent.postValue(id)
    }
}
