package com.evnenor.core.recording.mcie2.trackrecordersandplayers

import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ICamera3DTrackRecorder
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack

/**
 * Dummy class - Camera3D track does not record; it creates neither tracks nor subtracks.
 */
class Camera3DTrackRecorder : ICamera3DTrackRecorder {

    /**
     * Returns null on every call, so no Camera3D track is ever created through this recorder.
     */
    override fun getTrack(): MCITrack? {
        return null
    }

    override fun record(track: MCITrack?, time: Long): MCSubtrack? {
        // Callers must treat a null subtrack as "nothing recorded", since this recorder never
        // produces one.
        return null
    }
}
