package com.evnenor.tools.zoomtool.interfaces

import com.evnenor.tools.zoomtool.model.UpdateCameraData

/**
 * Interface for listening on new Camera Rectangle requests.
 */
fun interface IOnUpdateCamera {

    /**
     * Notification about new camera update.
     */
    fun onUpdate(data: UpdateCameraData)
}
