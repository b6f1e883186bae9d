/*
 * Adds state checks to a RecordingManager, each true only when its state equals the one matching
 * RecordingState, so only one of them holds for any single state value.
 */
package com.weltaren.whiteboard.sdk.source.recording

import com.weltaren.whiteboard.sdk.source.wrappers.RecordingManager
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingState

val RecordingManager.isPlaying
    get() = state == RecordingState.Playing

val RecordingManager.isPaused
    get() = state == RecordingState.Pause

val RecordingManager.isSeeking
    get() = state == RecordingState.Seeking

val RecordingManager.isRecording
    get() = state == RecordingState.Recording
