/*
 * Passes each camera update on to every listener in its set; adding the same listener twice has no
 * effect.
 */
package com.evnenor.tools.zoomtool.interfaces

import com.evnenor.tools.zoomtool.model.UpdateCameraData

class OnUpdateCameraComposite : IOnUpdateCamera {

    val listeners: MutableSet<IOnUpdateCamera> = mutableSetOf()

    override fun onUpdate(camera: UpdateCameraData) {
        listeners.forEach {
            it.onUpdate(camera)
        }
    }
}
