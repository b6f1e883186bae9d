package com.evnenor.core.recording.mcie2.trackmanagers.interfaces

import com.evnenor.core.types.enums.Visibility

/**
 * Told the visibility that a played track reaches on its next frame; a listener that has nothing
 * to do with it keeps the default, which ignores it.
 */
interface IonNextFrameVisibilityListener {
    fun onReachVisibility(visibility: Visibility) {}
}
