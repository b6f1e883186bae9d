/*
 * Contract for the camera-frame view model, and updateProjectFormat defaults each argument to null
 * so callers can pass any subset by name.
 */
package com.weltaren.animationscreen.cameraframe

import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio

interface ICameraFrameViewModel {
    fun toggleCameraFollowingZoom()
    fun updateProjectFormat(
        orientation: ProjectOrientation? = null,
        ratio: ProjectRatio? = null,
        existingOrHasBackgroundImage: Boolean? = null,
    )
}
