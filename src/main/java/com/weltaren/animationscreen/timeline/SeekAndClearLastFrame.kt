package com.weltaren.animationscreen.timeline

// Seeks to the pending frame when shouldSeek is set, then clears it and ends the collaboration seek.
internal suspend fun TimelineController.seekAndClearLastFrame(shouldSeek: Boolean) {
    // A value of -1 means no pending frame; the reset below stops a repeated call from seeking
    // again.
    if (lastSeekFrame > -1) {
        if (shouldSeek) recording.seekToFrame(lastSeekFrame)
        lastSeekFrame = -1
        collaborationSeeking = false
    }
}
