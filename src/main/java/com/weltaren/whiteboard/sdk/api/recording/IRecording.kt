/*
 * Declares the control surface for recording and playback of a whiteboard session, with every
 * observable value exposed through one StateFlow of State snapshots. The suspend methods change
 * rate, mode, recording, playback, mute and seek position, while store reports the results.
 * State.default supplies an initial snapshot before any real values exist.
 */
package com.weltaren.whiteboard.sdk.api.recording

import com.weltaren.whiteboard.sdk.source.recording.RecordingActionsState
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingMode
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingState
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate
import kotlinx.coroutines.flow.StateFlow

public interface IRecording {
    /**
     * A StateFlow always holds a current value, so a new collector sees the latest State at once
     * and then each later one.
     */
    public val store: StateFlow<State>

    public suspend fun setRate(rate: TimeRate)

    public suspend fun setMode(mode: RecordingMode)

    public suspend fun startRecording()

    public suspend fun pause()

    public suspend fun play()

    public suspend fun stopRecording()

    /**
     * Mute status can be read here directly and is also carried in State.isMuted.
     */
    public val isMuted: Boolean

    public suspend fun mute()

    public suspend fun unmute()

    /**
     * startSeeking and endSeeking do not suspend, unlike seekToProgress and seekToFrame, so they
     * can be called outside a coroutine.
     */
    public fun startSeeking()

    public fun endSeeking()

    public suspend fun seekToProgress(progress: Double)

    public suspend fun seekToFrame(frameIndex: Int)

    /**
     * As a data class, State compares all 21 fields for equality, and copy derives a changed
     * snapshot from an existing one.
     */
    public data class State(
        public val framesCount: Int,
        public val currentFrameIndex: Int,
        public val currentProgress: Double,
        public val frameDurationInSeconds: Double,
        public val framesPerSecond: Float,
        public val rate: TimeRate,
        public val status: RecordingState,
        public val mode: RecordingMode,
        public val isPaused: Boolean,
        public val isRecording: Boolean,
        public val isPlaying: Boolean,
        public val isSeeking: Boolean,
        public val hasRecording: Boolean,
        public val actions: RecordingActionsState,
        public val isMuted: Boolean,
        public val isUserSpeaking: Boolean,
        public val microphoneVolume: Int,
        public val currentTimeInSeconds: Int,
        public val durationInSeconds: Int,
        public val framesCountInProject: Int,
        public val recordingLimitInSeconds: Int,
    ) {
        public companion object {
            /**
             * The arguments are positional, so they must follow the constructor order. The default
             * is paused with status Pause, mode Mix and rate Rate1. Every count and other flag is
             * zero or false, and recordingLimitInSeconds is Int.MAX_VALUE.
             */
            public val default: State =
                State(
                    0,
                    0,
                    0.0,
                    0.0,
                    0.0f,
                    TimeRate.Rate1,
                    RecordingState.Pause,
                    RecordingMode.Mix,
                    true,
                    false,
                    false,
                    false,
                    false,
                    RecordingActionsState.EMPTY,
                    false,
                    false,
                    0,
                    0,
                    0,
                    0,
                    Int.MAX_VALUE,
                )
        }
    }
}
