package com.weltaren.animationscreen.timeline

// Seeks to the pending frame, then clears it and ends the collaboration seek.
internal suspend fun TimelineController.seekAndClearLastFrame(shouldSeek: Boolean) {
    // A value of -1 means no pending frame; the reset below stops a repeated call from seeking
    // again.
    if (shouldSeek && lastSeekFrame > -1) {
        recording.seekToFrame(lastSeekFrame)
        lastSeekFrame = -1
        collaborationSeeking = false
    }
}
