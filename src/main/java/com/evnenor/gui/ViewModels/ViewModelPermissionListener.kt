/*
 * Reports permission changes to the view model. Requests from other clients become one
 * time-filtered event, and the local client's own permission is posted and mirrored into the
 * camera zoom service.
 */
package com.evnenor.gui.ViewModels

import android.util.Pair
import com.evnenor.collab.clients.Client
import com.evnenor.collab.clients.PermissionType
import com.evnenor.collab.interfaces.ICollaborationPermissionListener

class ViewModelPermissionListener(val viewModel: CollaborationViewModel) :
    ICollaborationPermissionListener {
    override fun onClientPermissionChanged(client: Client, type: PermissionType) {
        val permission = Pair(client, type)
        val permissionRequests = viewModel.permissionRequests
        // While filtering is on, later requests are dropped until cancelFiltering, for example in
        // synchroniseClient.
        if (!permissionRequests.isFiltering) {
            permissionRequests.startFiltering()
            permissionRequests.postValue(permission)
        }
    }

    override fun onOwnPermissionChanged(value: PermissionType) {
        // The LiveData update is posted, but the zoom service gets the value at once.
        viewModel.permissionType.postValue(value)
        viewModel.cameraZoomService.permission = value
    }
}
