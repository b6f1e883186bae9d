/*
 * Forwards each zoom update, with its action, straight into the view model's toolZoomEvent for
 * observers.
 */
package com.evnenor.tools.zoomtool.viewmodels

import com.evnenor.tools.zoomtool.interfaces.IOnUpdateZoom
import com.evnenor.tools.zoomtool.model.ZoomWithActionData

class ZoomObserver (private val viewModel: ZoomViewModel): IOnUpdateZoom {
    override fun onZoomUpdate(model: ZoomWithActionData) {
        viewModel.toolZoomEvent.setValue(model)
    }
}
