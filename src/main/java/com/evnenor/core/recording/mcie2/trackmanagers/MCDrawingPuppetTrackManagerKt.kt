/*
 * Records the puppet's current drawing state at a frame into the drawing track. Frame 0 also
 * refreshes the track's initial frame. Otherwise the snapshot fills an empty last subtrack,
 * overwrites that subtrack's last frame, or starts a new one-frame subtrack at the end of the
 * track.
 */
package com.evnenor.core.recording.mcie2.trackmanagers

import com.evnenor.core.recording.mcie2.tracktypes.MCDrawingFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange
import com.evnenor.core.types.MCVersion

internal fun MCDrawingPuppetTrackManager.updateDrawingFrame(frameNo: Long) {
    val subtrack = drawingTrack.lastSubtrack
    var frame: MCDrawingFrame? = subtrack?.lastFrame as? MCDrawingFrame
    val currentFrame = createCurrentFrame()

    if (frameNo == 0L) {
        // first frame creation should always update initial frame
        val frame0 = drawingTrack.initialFrame as MCDrawingFrame
        frame0.set(currentFrame)
    }

    // With no last drawing frame, the snapshot is appended and the subtrack's duration is
    // stretched to its frame count. If there is no subtrack at all, nothing is recorded here.
    if (frame == null) {
        subtrack?.addFrame(currentFrame)
        subtrack?.range?.let { it.duration = subtrack.framesCount }
    } else {
        // If frameNo equals the subtrack's lastFrameLocation, the frame is overwritten in place.
        // Any other frame, e.g. 12 when lastFrameLocation is 10, opens a new subtrack starting at
        // 12.
        if (subtrack!!.range.lastFrameLocation.toLong() == frameNo) {
            frame.set(currentFrame)
        } else {
            val nextIntervalSubtrack = MCSubtrack(
                MCFrameType.MCFrameTypeDrawing,
                MCSettingsType.MCSettingsStructTypeNone,
                MCVersion(0, 1),
                MCTimeRange(frameNo.toInt(), 1)
            )
            nextIntervalSubtrack.addFrame(currentFrame)
            drawingTrack.addSubtrackAtEnd(nextIntervalSubtrack)
        }
    }
}
