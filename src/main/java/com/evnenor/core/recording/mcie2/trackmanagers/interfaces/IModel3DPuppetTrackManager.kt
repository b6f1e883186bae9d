/*
 * Combines the graphic, size-recording and touch-driven size contracts with access to one model
 * track, adding or removing tracks, and setting a start and end time.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack

interface IModel3DPuppetTrackManager : IMCGraphicTrackManager, ISizeFromTouchDownToUpRecording, ISizeRecordableTrackManager {

    fun getModelTrack(): MCITrack?

    fun addTrack2(track: MCITrack)

    fun removeTrack2(track: MCITrack?)

    fun setTimeRange(startTime: Long, endTime: Long)
}
