/*
 * Exposes the recording API on top of whatever project the holder has at the moment, so callers
 * can keep one object while projects change. Every command, and the mute flag, goes to the current
 * project's recording and does nothing when there is no project or no recording.
 */
package com.weltaren.whiteboard.sdk.source.recording

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingMode
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate

import kotlinx.coroutines.flow.StateFlow

internal class RecordingInjected(private val projectHolder: IProjectHolder) : IRecording {
    /**
     * The lambda yields the current recording's store, or null when there is none, and
     * IRecording.State.default is the starting value.
     */
    override val store: StateFlow<IRecording.State> = ProjectHolderStoreInjected(
        IRecording.State.default,
        projectHolder
    ) {
        recording?.store
    }

    /**
     * Read afresh on every access, so each call reaches the recording of the project held at that
     * moment.
     */
    private val recording: IRecording?
        get() = projectHolder.project?.recording

    /**
     * Reports not muted when there is no recording.
     */
    override val isMuted: Boolean get() = recording?.isMuted ?: false

    override suspend fun play() {
        recording?.play()
    }

    override suspend fun pause() {
        recording?.pause()
    }

    override suspend fun mute() {
        recording?.mute()
    }

    override suspend fun startRecording() {
        recording?.startRecording()
    }

    override suspend fun stopRecording() {
        recording?.stopRecording()
    }

    override suspend fun seekToFrame(frameIndex: Int) {
        recording?.seekToFrame(frameIndex)
    }

    override suspend fun seekToProgress(progress: Double) {
        recording?.seekToProgress(progress)
    }

    override fun startSeeking() {
        recording?.startSeeking()
    }

    override fun endSeeking() {
        recording?.endSeeking()
    }

    override suspend fun unmute() {
        recording?.unmute()
    }

    override suspend fun setMode(mode: RecordingMode) {
        recording?.setMode(mode)
    }

    override suspend fun setRate(rate: TimeRate) {
        recording?.setRate(rate)
    }
}
