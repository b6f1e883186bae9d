/*
 * Forwards each camera update from the service straight into the view model's cameraUpdateEvent
 * for observers.
 */
package com.evnenor.tools.zoomtool.viewmodels

import com.evnenor.tools.zoomtool.interfaces.IOnUpdateCamera
import com.evnenor.tools.zoomtool.model.UpdateCameraData

class CameraObserver (private val viewModel: ZoomViewModel) : IOnUpdateCamera {
    override fun onUpdate(camera: UpdateCameraData) {
        viewModel.cameraUpdateEvent.setValue(camera)
    }
}
