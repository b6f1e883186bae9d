package com.evnenor.backgroundpatterns.drawers.data

import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager
import com.evnenor.core.types.EE4AMatrix

/**
 * Provides the essential properties for drawing a background pattern.
 */
open class PatternDrawParams(
    val matrix: EE4AMatrix,
    val touchAction: ITrackManager.TouchAction
)
