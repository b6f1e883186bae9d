package com.evnenor.tools.zoomtool.model

import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager
import com.evnenor.core.types.EE4AMatrix

/**
 * Holds information about Zoom with the action that causes zoom to be changed.
 *
 * @property zoomTransform holds zoom transform except camera zoom.
 * @property cameraZoomTransform camera zoom transform, holds information how big is camera.
 * @property action describes the action that caused change of zoom.
 */
data class ZoomWithActionData(
    val zoomTransform: EE4AMatrix,
    val cameraZoomTransform: EE4AMatrix,
    val action: ITrackManager.TouchAction
)
