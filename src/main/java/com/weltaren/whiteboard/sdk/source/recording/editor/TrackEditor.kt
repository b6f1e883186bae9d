package com.weltaren.whiteboard.sdk.source.recording.editor

import com.weltaren.whiteboard.sdk.api.common.contains
import com.weltaren.whiteboard.sdk.source.common.toApiRange
import com.weltaren.whiteboard.sdk.source.wrappers.Subtrack
import com.weltaren.whiteboard.sdk.source.wrappers.Tracks

/**
 * Same as getVisibleSubtracksAt: canvas subtracks first, then audio ones.
 */
internal fun Tracks.getSubtracksAt(frame: Int): List<Subtrack> {
    return getVisibleSubtracksAt(frame)
}

internal fun Tracks.getAudioSubtracksAt(frame: Int): List<Subtrack> {
    return filterAudioSubtracksAt(frame)
}

internal fun Tracks.getVisibleSubtracksAt(frame: Int): List<Subtrack> {
    // Order matters to callers: canvas subtracks covering the frame come before audio subtracks,
    // each in their source order.
    return filterCanvasSubtracksAt(frame) + filterAudioSubtracksAt(frame)
}

internal fun Tracks.filterAudioSubtracksAt(frame: Int): List<Subtrack> {
    // A subtrack matches when its visual range, not its frame range, contains the frame.
    return audioSubtracks().filter { it.visualRange.toApiRange().contains(frame) }
}

internal fun Tracks.filterCanvasSubtracksAt(frame: Int): List<Subtrack> {
    return canvasSubtracks().filter { it.visualRange.toApiRange().contains(frame) }
}
