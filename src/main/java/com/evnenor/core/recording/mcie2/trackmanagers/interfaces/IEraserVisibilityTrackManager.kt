package com.evnenor.core.recording.mcie2.trackmanagers.interfaces

import com.evnenor.tools.globalerasertool.EraserPlayingListener

interface IEraserVisibilityTrackManager {

    /**
     * Receives eraser playback events.
     */
    fun setPlayingListener(listener: EraserPlayingListener)
}
