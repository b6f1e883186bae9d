/*
 * Passes each zoom update on to every listener in its set; adding the same listener twice has no
 * effect.
 */
package com.evnenor.tools.zoomtool.interfaces

import com.evnenor.tools.zoomtool.model.ZoomWithActionData

class OnUpdateZoomComposite : IOnUpdateZoom {

    val listeners: MutableSet<IOnUpdateZoom> = mutableSetOf()

    override fun onZoomUpdate(data: ZoomWithActionData) {
        listeners.forEach {
            it.onZoomUpdate(data)
        }
    }
}
