package com.evnenor.tools.zoomtool.interfaces

import com.evnenor.tools.zoomtool.model.ZoomWithActionData

/**
 * Interface for listening on zoom request.
 */
fun interface IOnUpdateZoom {

    /**
     * Notification about new zoom request.
     */
    fun onZoomUpdate(data: ZoomWithActionData)
}
