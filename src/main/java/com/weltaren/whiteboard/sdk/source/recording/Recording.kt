/*
 * Mirrors a native recording manager into one observable state for a whiteboard recording. The
 * store is filled from the manager once at construction, and afterwards notification handlers
 * patch it field by field. Commands such as play, pause, seek and start or stop recording first
 * check the action flags cached in the store; they return silently when an action is not allowed,
 * and otherwise forward to the manager and suspend on its async result. The inner reducer turns
 * each recording notification into a targeted store update. After frame-index or frame-count
 * changes, it enforces an optional length limit in seconds by pausing, seeking back or stopping on
 * a main-thread coroutine scope, which delete cancels.
 */
package com.weltaren.whiteboard.sdk.source.recording

import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.RecordingNotification
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.source.common.async.await
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationManager
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingManager
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingMode
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingState
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate
import kotlin.math.floor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Deletion is delegated to superDeletable, which delete also calls after cancelling the scope.
 * Both managers are held through Property delegates that are given this instance.
 */
class Recording(
    recordingBinding: RecordingManager,
    private val superDeletable: IDeletableComposite = DeletableComposite(),
    collaboration: CollaborationManager,
    notifications: INotifications,
) : IRecording, IDeletableComposite by superDeletable {

    private val recording: RecordingManager by Property(recordingBinding, this)

    private val collaboration: CollaborationManager by Property(collaboration, this)

    /**
     * Starts from IRecording.State.default. The manager never supplies recordingLimitInSeconds,
     * isUserSpeaking or microphoneVolume, so buildState carries them over from whatever the store
     * already holds. For the limit, the code treats Int.MAX_VALUE as no limit set.
     */
    override val store = MutableStateFlow(IRecording.State.default)
    /**
     * Launched limit-enforcement work runs on the main dispatcher, so store reads and manager
     * calls inside it stay on that thread.
     */
    private val scope = MainScope()

    init {
        // buildState and buildActionsState read store.value for the fields they do not take from
        // the manager, so here those fields come from the default state.
        store.value = buildState()
        // Subscriptions are registered after the first snapshot, so every handler patches a fully
        // populated store.
        RecordingStateReducer().subscribeForNotifications(notifications)
    }

    override fun delete() {
        // The scope is cancelled before the composite deletion, so pending pause, seek or stop
        // jobs do not run against released managers.
        scope.cancel()
        superDeletable.delete()
    }

    override fun endSeeking() {
        recording.endSeeking()
    }

    private fun buildActionsState(): RecordingActionsState {
        val framesCount = recording.framesCount
        val framesPerSecond = recording.framesPerSecond
        val recordingFrameIndex = recording.currentFrameIndex

        // With a 30 s limit at 25 fps, any index of 750 or more counts as the end. This disables
        // play and seeking toward the end, while an unset limit never ends playback here.
        val isRecordingEnd = store.value.recordingLimitInSeconds != Int.MAX_VALUE &&
            recordingFrameIndex >= store.value.recordingLimitInSeconds * framesPerSecond
        // Indices 0 and 1 both count as the start, so seeking backward is disabled there.
        val isRecordingStart = recordingFrameIndex <= 1
        // With 100 frames, index 99 or later sets this flag, which blocks seeking forward.
        val isFramesEmpty = recordingFrameIndex >= framesCount - 1

        val canStartRecording = recording.actionsState.canStartRecording
        val canStopRecording = recording.actionsState.canStopRecording
        val canPlay = recording.actionsState.canPlay && !isRecordingEnd
        val canPause = recording.actionsState.canPause
        val canSeek = recording.actionsState.canSeek

        // Only the two seek-to-end and seek-to-start flags, plus canPlay above, are narrowed by
        // position. The remaining flags pass through from the manager unchanged.
        val canSeekForward = recording.actionsState.canSeek && !isFramesEmpty && !isRecordingEnd
        val canSeekBackward = recording.actionsState.canSeek && !isRecordingStart

        val canSetMode = recording.actionsState.canSetMode
        val canSetRate = recording.actionsState.canSetRate

        return RecordingActionsState(
            canStartRecording = canStartRecording,
            canStopRecording = canStopRecording,
            canPlay = canPlay,
            canPause = canPause,
            canSeek = canSeek,
            canSeekToEnd = canSeekForward,
            canSeekToStart = canSeekBackward,
            canSetMode = canSetMode,
            canSetRate = canSetRate
        )
    }

    /**
     * Reads every field from the manager except the microphone fields and the limit, which are
     * kept from the current store. hasRecording needs more than one frame. The method returns a
     * new snapshot without assigning it, so a caller must store the result to publish it.
     */
    fun buildState() = IRecording.State(
        framesCount = recording.framesCount,
        currentFrameIndex = recording.currentFrameIndex,
        currentProgress = recording.currentProgress,
        frameDurationInSeconds = recording.frameDurationInSeconds,
        framesPerSecond = recording.framesPerSecond,
        rate = recording.rate,
        isMuted = recording.isMuted,
        status = recording.state,
        mode = recording.mode,
        isPaused = recording.isPaused,
        isRecording = recording.isRecording,
        isPlaying = recording.isPlaying,
        isSeeking = recording.isSeeking,
        hasRecording = recording.framesCount > 1,
        actions = buildActionsState(),

        isUserSpeaking = store.value.isUserSpeaking,
        microphoneVolume = store.value.microphoneVolume,

        currentTimeInSeconds = recording.currentTimeInSeconds,
        durationInSeconds = recording.durationInSeconds,
        framesCountInProject = recording.framesCountInProject,

        recordingLimitInSeconds = store.value.recordingLimitInSeconds
    )

    /**
     * mute and unmute have no action-flag guard and always reach the manager.
     */
    override suspend fun mute() {
        recording.mute().await()
    }

    override suspend fun pause() {
        // Guards read the cached store rather than the manager, so they reflect the last refresh.
        // A disallowed call returns normally, with no error.
        if (!store.value.actions.canPause) return
        recording.pause().await()
    }

    override suspend fun play() {
        if (!store.value.actions.canPlay) return
        recording.play().await()
    }

    override suspend fun seekToFrame(frameIndex: Int) {
        if (!store.value.actions.canSeek) return
        recording.seekToFrame(frameIndex).await()
    }

    override suspend fun seekToProgress(progress: Double) {
        if (!store.value.actions.canSeek) return
        recording.seekToProgress(progress).await()
    }

    override suspend fun setMode(mode: RecordingMode) {
        if (!store.value.actions.canSetMode) return
        // Unlike the other commands, setMode and setRate do not suspend on a manager result. The
        // store changes only when DidChangeMode or DidChangeRate arrives.
        recording.setMode(mode)
    }

    override suspend fun setRate(rate: TimeRate) {
        if (!store.value.actions.canSetRate) return
        recording.setRate(rate)
    }

    override suspend fun startRecording() {
        if (!store.value.actions.canStartRecording) return
        recording.startRecording().await()
    }

    /**
     * startSeeking and endSeeking bypass the action flags and do not suspend.
     */
    override fun startSeeking() {
        recording.startSeeking()
    }

    override suspend fun stopRecording() {
        if (!store.value.actions.canStopRecording) return
        recording.stopRecording().await()
    }

    /**
     * Asks the manager each time instead of returning the cached store.isMuted.
     */
    override val isMuted: Boolean
        get() = recording.isMuted()

    override suspend fun unmute() {
        recording.unmute().await()
    }

    /**
     * An inner class, so its handlers can write the outer store, call the manager and launch on
     * the outer scope.
     */
    inner class RecordingStateReducer {
        private fun refreshActionsState() {
            // Recomputes only the action flags from the manager and leaves every other field as it
            // is.
            store.value = store.value.copy(actions = buildActionsState())
        }

        private fun updateFrameIndex() {
            val framesPerSecond = store.value.framesPerSecond
            val lastTimeInSeconds = store.value.currentTimeInSeconds

            val progress = recording.currentProgress
            val frameIndex = recording.currentFrameIndex

            // The native time is only queried again when the whole second changes
            var currentTimeInSeconds: Int = lastTimeInSeconds
            // Uses framesPerSecond from the store, as last set by updateFramesCount. For example,
            // at 25 fps frame 60 gives floor(2.4) = 2; if the stored time is already 2, the
            // manager's time is not queried.
            val newSeconds = floor(frameIndex.toDouble() / framesPerSecond).toInt()
            if (newSeconds != lastTimeInSeconds) {
                currentTimeInSeconds = recording.currentTimeInSeconds
            }

            store.value = store.value.copy(
                currentFrameIndex = frameIndex,
                currentProgress = progress,
                currentTimeInSeconds = currentTimeInSeconds
            )
            // The check runs after the store update, so it sees the new frame index.
            validateRecordingPositionForLimit(recordingFrameIndex = recording.currentFrameIndex)
        }

        private fun updateFramesCount() {
            val lastDurationInSeconds = store.value.durationInSeconds
            val lastProjectTimeInFrames = store.value.framesCountInProject

            val progress = recording.currentProgress
            val frameDurationInSeconds = recording.frameDurationInSeconds
            val fps = recording.framesPerSecond
            val totalFramesCount = recording.framesCount
            // For example, 130 frames at 25 fps gives 5. That whole-second value is compared with
            // the stored duration, not with a frame count.
            val duration = floor(totalFramesCount.toDouble() / fps).toInt()

            // The native totals are only queried again when the whole-second duration changes
            var totalTimeInSeconds: Int = lastDurationInSeconds
            var totalProjectTimeInFrames: Int = lastProjectTimeInFrames
            if (duration != lastDurationInSeconds) {
                totalProjectTimeInFrames = recording.framesCountInProject
                totalTimeInSeconds = recording.durationInSeconds
            }

            store.value = store.value.copy(
                framesPerSecond = fps,
                frameDurationInSeconds = frameDurationInSeconds,
                framesCount = totalFramesCount,
                currentProgress = progress,
                durationInSeconds = totalTimeInSeconds,
                framesCountInProject = totalProjectTimeInFrames,
                hasRecording = totalFramesCount > 1
            )
            // Runs after the store holds the new fps, so the limit is computed with the current
            // rate.
            validateRecordingLengthForLimit(recording.framesCount)
        }

        private fun updateRecordingState() {
            val state = recording.state

            // Exactly one of the four flags is true for the matching state, and none is true for
            // any other state.
            store.value = store.value.copy(
                status = state,
                isPaused = state == RecordingState.Pause,
                isPlaying = state == RecordingState.Playing,
                isRecording = state == RecordingState.Recording,
                isSeeking = state == RecordingState.Seeking,
            )
        }

        /**
         * Stops recording once the frame count reaches limit × fps; for example, a 60 s limit at
         * 30 fps stops at 1800 frames. The stop is issued only while the store says Recording and
         * stopping is allowed, and only by the host or by anyone when collaboration is off.
         */
        fun validateRecordingLengthForLimit(recordingFramesCount: Int) {
            val recordingState = store.value.status
            val framesPerSecond = store.value.framesPerSecond
            val framesLengthLimitInSeconds = store.value.recordingLimitInSeconds

            val isRecording = recordingState == RecordingState.Recording
            val canStopRecording = store.value.actions.canStopRecording
            val isRecordingReachedLimit = recordingFramesCount >= framesLengthLimitInSeconds * framesPerSecond
            val isLimitSet = framesLengthLimitInSeconds != Int.MAX_VALUE
            val isLimitExceeded = isRecordingReachedLimit && isLimitSet
            if (!isLimitExceeded) return
            val isHost = collaboration.isHost
            val isCollaboration = collaboration.isOn
            if (isRecording && canStopRecording && (isHost || !isCollaboration)) {
                // Launched so the notification handler returns at once; the stop's async result
                // gets an empty block instead of being awaited.
                scope.launch { recording.stopRecording().invoke { } }
            }
        }

        /**
         * With a 10 s limit at 25 fps the limit index is 250. Reaching 250 pauses playback if the
         * store allows pausing, and passing it, for example at 251, also seeks back to 250. Both
         * steps require the host, or collaboration to be off.
         */
        fun validateRecordingPositionForLimit(recordingFrameIndex: Int) {
            val recordingState = store.value.status

            val isRecordingPlaying = recordingState == RecordingState.Playing
            val framesPerSecond = store.value.framesPerSecond
            val recordingPositionLimitInSeconds = store.value.recordingLimitInSeconds
            val recordingLimitIndex: Int = (recordingPositionLimitInSeconds * framesPerSecond).toInt()
            val canPausePlaying = store.value.actions.canPause
            val canSeek = store.value.actions.canSeek

            val isRecordingReachedLimit = recordingFrameIndex >= recordingLimitIndex
            val isRecordingExceededLimit = recordingFrameIndex > recordingLimitIndex
            val isLimitSet = recordingPositionLimitInSeconds != Int.MAX_VALUE

            val shouldSeekToLimitPosition = isRecordingExceededLimit && canSeek
            val shouldPausePlay = isRecordingPlaying && canPausePlaying
            val isLimitExceeded = isRecordingReachedLimit && isLimitSet

            if (!isLimitExceeded) return
            val isHost = collaboration.isHost
            val isCollaboration = collaboration.isOn
            val requirementsMet = isHost || !isCollaboration
            // The flags are captured before launch, so the job acts on the store as it was when
            // the notification arrived. The pause is awaited before the seek starts.
            scope.launch {
                if (shouldPausePlay && requirementsMet) {
                    recording.pause().await()
                }
                if (shouldSeekToLimitPosition && requirementsMet) {
                    recording.seekToFrame(recordingLimitIndex).await()
                }
            }
        }

        /**
         * Every handler ignores notifications that are not a RecordingNotification. Each one
         * re-reads the changed value from the manager instead of taking it from the notification
         * payload.
         */
        fun subscribeForNotifications(notifications: INotifications) {
            notifications.subscribeUnsafe(
                Notifications.NotificationDomain.Recording,
                Notifications.RecordingNotificationType.DidChangeMode.swigValue()
            ) { notification ->
                if (notification is RecordingNotification<*, *>) {
                    store.value = store.value.copy(
                        mode = recording.mode
                    )
                    // A mode change can change which actions are allowed, so the flags are
                    // recomputed too.
                    refreshActionsState()
                }
            }
            notifications.subscribeUnsafe(
                Notifications.NotificationDomain.Recording,
                Notifications.RecordingNotificationType.DidChangeRate.swigValue()
            ) { notification ->
                if (notification is RecordingNotification<*, *>) {
                    store.value = store.value.copy(
                        rate = recording.rate
                    )
                }
            }
            notifications.subscribeUnsafe(
                Notifications.NotificationDomain.Recording,
                Notifications.RecordingNotificationType.DidChangeIsMuted.swigValue()
            ) { notification ->
                if (notification is RecordingNotification<*, *>) {
                    // Any mute change clears the speaking indicator and sets microphone volume to
                    // 0, whatever their previous values.
                    store.value = store.value.copy(
                        isMuted = recording.isMuted,
                        isUserSpeaking = false,
                        microphoneVolume = 0
                    )
                }
            }
            notifications.subscribeUnsafe(
                Notifications.NotificationDomain.Recording,
                Notifications.RecordingNotificationType.DidChangeState.swigValue()
            ) { notification ->
                if (notification is RecordingNotification<*, *>) {
                    // Only the status and the four derived booleans change; the action flags wait
                    // for DidChangeActionsState.
                    updateRecordingState()
                }
            }
            notifications.subscribeUnsafe(
                Notifications.NotificationDomain.Recording,
                Notifications.RecordingNotificationType.DidChangeActionsState.swigValue()
            ) { notification ->
                if (notification is RecordingNotification<*, *>) {
                    refreshActionsState()
                }
            }
            notifications.subscribeUnsafe(
                Notifications.NotificationDomain.Recording,
                Notifications.RecordingNotificationType.DidChangeFramesCount.swigValue()
            ) { notification ->
                if (notification is RecordingNotification<*, *>) {
                    // Also runs the length-limit check, which may stop an active recording.
                    updateFramesCount()
                }
            }
            notifications.subscribeUnsafe(
                Notifications.NotificationDomain.Recording,
                Notifications.RecordingNotificationType.DidChangeCurrentFrameIndex.swigValue()
            ) { notification ->
                if (notification is RecordingNotification<*, *>) {
                    // Also runs the position-limit check, which may pause playback or seek back to
                    // the limit.
                    updateFrameIndex()
                }
            }
        }
    }
}
