package com.weltaren.whiteboard.sdk.source.recording

import com.weltaren.whiteboard.sdk.api.common.Range
import com.weltaren.whiteboard.sdk.api.recording.Subtrack
import com.weltaren.whiteboard.sdk.source.common.toApiColor
import com.weltaren.whiteboard.sdk.source.common.toFrameRange
import com.weltaren.whiteboard.sdk.source.common.toWrapperColor
import com.weltaren.whiteboard.sdk.source.wrappers.Subtrack as WrapperSubtrack

/**
 * isAudioTrack may be null and is stored as given; both ranges are rebuilt from offset and
 * duration, and a null color stays null.
 */
fun WrapperSubtrack.toApiSubtrack(isAudioTrack: Boolean?) =
    Subtrack(
        trackId = id,
        objectId = objectId,
        zPosition = zPosition,
        visualRange = Range(visualRange.offset, visualRange.duration),
        actualRange = Range(actualRange.offset, actualRange.duration),
        objectType = objectType,
        changeType = changeType,
        internalChangeType = internalChangeType,
        lineType = lineType,
        color = color?.toApiColor(),
        isAudio = isAudioTrack,
        // No waveform yet: TrackEditor fills it in once its waveform job for this subtrack ends.
        audioWaveformData = null
    )

/**
 * Marks every subtrack in the list with the same audio flag.
 */
fun List<WrapperSubtrack>.toApiSubtracks(isAudio: Boolean) = map {
    it.toApiSubtrack(isAudio)
}


/**
 * The reverse direction does not carry isAudio or audioWaveformData, because neither is passed to
 * WrapperSubtrack.Make; ranges go back through toFrameRange.
 */
fun Subtrack.toWrapperSubtrack(): WrapperSubtrack =
    WrapperSubtrack.Make(
        trackId,
        objectId,
        zPosition,
        visualRange.toFrameRange(),
        actualRange.toFrameRange(),
        objectType,
        changeType,
        internalChangeType,
        lineType,
        color?.toWrapperColor()
    )
