/*
 * Carries one camera update: the attached and detached camera rectangles, whether the change was
 * manual, the guide visibility at update end and whether the camera button is enabled.
 */
package com.evnenor.tools.zoomtool.model

import com.evnenor.core.types.enums.Visibility

/**
 * Model representing information about camera update data.
 */
data class UpdateCameraData(
    var attachToGuides: CameraRectData?,
    var detachedToGuides: CameraRectData?,
    val isManualAttachOrDetach: Boolean,
    val guidesVisibleAtUpdateEnd: Visibility,
    val cameraButtonEnabled: Boolean
) {
    constructor(updateViewData: UpdateCameraData) : this(
        CameraRectData(updateViewData.attachToGuides),
        CameraRectData(updateViewData.detachedToGuides),
        updateViewData.isManualAttachOrDetach,
        updateViewData.guidesVisibleAtUpdateEnd,
        updateViewData.cameraButtonEnabled
    ) {
        // CameraRectData's copy constructor never returns null, so a null source rectangle is
        // restored to null here.
        if (updateViewData.attachToGuides == null) attachToGuides = null
        if (updateViewData.detachedToGuides == null) detachedToGuides = null
    }
}
