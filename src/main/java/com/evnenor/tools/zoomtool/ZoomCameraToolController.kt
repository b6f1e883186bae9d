/*
 * Zoom controller built already enabled that turns zoom on and, if the project has a current
 * slide, starts with a detached-camera wrapper, which the first touch-down replaces.
 */
package com.evnenor.tools.zoomtool

import android.content.Context
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.types.MCMetadata
import com.evnenor.tools.zoomtool.wrappers.CameraDetachedZoomOperationWrapper

class ZoomCameraToolController(context: Context?, project: IProject, metadata: MCMetadata) :
    ZoomToolController(context, project, metadata, true) {
    init {
        val currentSlide = project.currentSlide
        if (currentSlide != null) {
            operationWrapper = CameraDetachedZoomOperationWrapper(currentSlide)
        }
        zoomEnabled = true
    }
}
