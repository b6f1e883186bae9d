/*
 * Connects a freemium Limiter to the whiteboard SDK's recording, slides, collaboration and project
 * stores. Each check method builds a command object and hands it to the limiter. The limiter
 * reports back through onLimitChecked, which feeds limitStatusEvent, and through onLimitsChanged,
 * which feeds limits. Two coroutines started in init watch for project loads: one seeks to the
 * limit frame, and the other stops recording or pauses playback once the current frame reaches
 * that limit. Listeners are registered in init and removed in onCleared.
 */
package com.evnenor.freemiumLimits

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.freemiumLimits.limits.ILimitCheckListener
import com.evnenor.freemiumLimits.limits.ILimitsChangedListener
import com.evnenor.freemiumLimits.limits.LimitType
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.freemiumLimits.limits.Limits
import com.evnenor.freemiumLimits.limitsCheckCommands.AlwaysBlockedCommand
import com.evnenor.freemiumLimits.limitsCheckCommands.InsertSlidesCheckCommand
import com.evnenor.freemiumLimits.limitsCheckCommands.ProjectsCountCheckCommand
import com.evnenor.freemiumLimits.limitsCheckCommands.RecordingDurationCheckCommand
import com.evnenor.freemiumLimits.limitsCheckCommands.RecordingDurationForExportCheckCommand
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.enums.AccountType
import com.evnenor.utility.TimeUtility
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FreemiumLimitsViewModel(
    private val slides: ISlides,
    private val recording: IRecording,
    private val sdk: IWhiteboardSdk,
    private val collaboration: ICollaboration,
    private val freemiumLimiter: Limiter
) : ViewModel(),
    IFreemiumLimitsViewModel,
    ILimitCheckListener, ILimitsChangedListener {

    /**
     * Written only by onLimitChecked, so observers see each result the limiter reports for any
     * command.
     */
    internal val limitStatusEvent = LiveEvent<LimitStatus>()

    /**
     * Stays null until the first onLimitsChanged call. While it is null, neither the seek nor the
     * stop coroutine acts.
     */
    internal val limits: MutableLiveData<Limits> = MutableLiveData()

    /**
     * Set to true only when an active recording is stopped at the limit. A paused playback does
     * not set it.
     */
    internal val stopEvent = LiveEvent<Boolean>()

    init {
        freemiumLimiter.addLimitCheckListener(this)
        freemiumLimiter.addLimitsChangedListener(this)

        viewModelScope.launch {
            seekToLimitFrameAfterProjectLoadIfNeeded()
        }

        viewModelScope.launch {
            stopRecordingOrPlayingIfLimitReached()
        }
    }

    override fun onLimitChecked(limitCheckResult: LimitStatus) {
        limitStatusEvent.value = limitCheckResult
    }

    override fun checkGDriveSyncLimit() {
        // Only this check passes a callback, applyLimitStatusToPreferences, together with its
        // command. The other checks pass null.
        freemiumLimiter.checkLimit(AlwaysBlockedCommand(LimitType.GDriveSync), ::applyLimitStatusToPreferences)
    }

    override fun checkInsertSlidesLimit(toAddCount: Int) {
        freemiumLimiter.checkLimit(InsertSlidesCheckCommand(slides, toAddCount), null)
    }

    override fun checkProjectsCountLimit() {
        freemiumLimiter.checkLimit(ProjectsCountCheckCommand(), null)
    }

    override fun checkRecordingDurationLimit(lengthMillis: Int) {
        freemiumLimiter.checkLimit(RecordingDurationCheckCommand(lengthMillis), null)
    }

    override fun checkRecordingDurationForExportLimit(lengthMillis: Int) {
        // A length of -1 means the whole project is checked. Its length comes from the project's
        // frame count and frame rate through TimeUtility.framesToMillisAt.
        val lengthToCheck = if (lengthMillis == -1) {
            val lengthInFrames = recording.store.value.framesCountInProject
            TimeUtility.framesToMillisAt(lengthInFrames.toLong(), recording.store.value.framesPerSecond)
        } else {
            lengthMillis
        }
        freemiumLimiter.checkLimit(RecordingDurationForExportCheckCommand(lengthToCheck), null)
    }

    private suspend fun checkRecordingTimeAndExecute(
        currentTime: Long,
        limitInFrames: Long,
        limitReachedAction: suspend () -> Unit
    ) {
        // Both arguments are frame counts despite the name currentTime. Null limits or a null
        // recordingDurationMillis yield false, so the action never runs.
        val check = limits.value?.let {
            val isBlocked = if (it.recordingDurationMillis != null) {
                currentTime >= limitInFrames
            } else {
                false
            }

            isBlocked
        } ?: false
        if (check) {
            limitReachedAction()
        }
    }

    override fun getLimitStatusEvent() = limitStatusEvent

    override fun getLimits() = limits

    override fun getStopEvent() = stopEvent

    private suspend fun seekToLimitFrameAfterProjectLoadIfNeeded() {
        // Runs once per change of projectLoaded to true. The seek frame is whole seconds times
        // frames per second. For example, 30000 ms at 25 fps gives 30 * 25 = 750.
        sdk.store.map { it.projectLoaded }.distinctUntilChanged().collect {
            if (it) {
                limits.value?.let {
                    it.recordingDurationMillis?.let {
                        recording.seekToFrame(
                            ((it / 1000L) * recording.store.value.framesPerSecond).toInt()
                        )
                    }
                }
            }
        }
    }

    private fun isLimitEnforced(): Boolean {
        if ((!recording.store.value.isRecording && !recording.store.value.isPlaying)) {
            // Not recording or playing, so no limits to be enforced
            return false
        }

        // If myClient is null, the comparison null == false is false, so enforcement continues.
        if (collaboration.store.value.isOn && collaboration.store.value.myClient?.isHost == false) {
            // Limit enforcement is host's responsibility in collaboration
            return false
        }

        val user = DiscoverUserManager.getCachedUser()
        if (user == null || AccountType.FA == user.accountType) {
            // Limits are enforced for free account users
            return true
        }

        return false
    }

    private suspend fun stopRecordingOrPlayingIfLimitReached() {
        // collectLatest cancels and restarts the inner frame collection whenever projectLoaded
        // changes. When it becomes false, nothing is collected.
        sdk.store.map { it.projectLoaded }.distinctUntilChanged().collectLatest {
            if (it) {
                // Every emitted frame index cancels handling of the previous one. Enforcement is
                // re-evaluated per frame because recording state, collaboration role and the
                // cached user can change.
                recording.store.map { it.currentFrameIndex }.collectLatest { currentFrameIndex ->
                    if (isLimitEnforced()) {
                        limits.value?.let {
                            it.recordingDurationMillis?.let {
                                // Integer division truncates to whole seconds before scaling. For
                                // example, 1500 ms at 25 fps gives 1 * 25 = 25 frames, not 37.
                                val limitInFrames = ((it.toLong() / 1000L) * recording.store.value.framesPerSecond).toLong()

                                checkRecordingTimeAndExecute(
                                    currentFrameIndex.toLong(),
                                    limitInFrames
                                ) {
                                    // Recording and playing are checked separately, so whichever
                                    // is active at the limit is stopped or paused.
                                    if (recording.store.value.isRecording) {
                                        recording.stopRecording()
                                        stopEvent.value = true
                                    }

                                    if (recording.store.value.isPlaying) {
                                        recording.pause()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun refreshLimits() {
        // New values reach limits only through onLimitsChanged, never directly from this call.
        freemiumLimiter.fetchLimits()
    }

    override fun onCleared() {
        super.onCleared()

        // Removing both listeners stops the limiter from calling back into this ViewModel after it
        // is cleared.
        freemiumLimiter.removeLimitCheckListener(this)
        freemiumLimiter.removeLimitsChangedListener(this)
    }

    override fun onLimitsChanged(newLimits: Limits) {
        limits.value = newLimits
    }

    companion object Companion {
        fun applyLimitStatusToPreferences(limitCheckResult: LimitStatus?) {

            // A null status falls into the else branch, the same as a disallowed one.
            if ((limitCheckResult != null) && limitCheckResult.isAllowed()) {
                // The current sync setting is saved through setGDriveSyncFreemiumLimited before
                // sync is turned off.
                ApplicationPreferences.getInstance().setGDriveSyncFreemiumLimited(ApplicationPreferences.getInstance().gDriveSyncEnabled)
                ApplicationPreferences.getInstance().gDriveSyncEnabled = false
            } else {
                // Sync is re-enabled, and the flag cleared, only when
                // getFirstUseGDriveSyncFreemiumLimited returns true. Otherwise the preferences are
                // left unchanged.
                if (ApplicationPreferences.getInstance().getFirstUseGDriveSyncFreemiumLimited()) {
                    ApplicationPreferences.getInstance().gDriveSyncEnabled = true
                    ApplicationPreferences.getInstance().setGDriveSyncFreemiumLimited(false)
                }
            }
        }
    }
}
