/*
 * Manages one nullable size track and a recording track; setting accepts null, but removing
 * requires a track.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack

interface ISizeRecordableTrackManager {

    fun setSizeTrack2(track: MCITrack?)

    fun removeSizeTrack(track: MCITrack)

    fun getSizeTrack2(): MCITrack?

    fun getRecordingTrack(): MCITrack?
}
