/*
 * Backs the timeline screen by forwarding edits (delete, smooth, split, fade in, track locks) to
 * the track editor and reading selection, playback and lock flags from snapshots of the editor's
 * and recording's store values. Frame-based edits take the recording's current frame at the moment
 * of the call. Several interface properties are aliases of private fields, so selectionLiveData,
 * cursorLiveData, editorTracksLiveData and updatesLiveData reach the same objects as seekEvent,
 * dismissEvent, undoState and updateEvent. Sharing a slide resolves a project, writes a one-scene
 * conversion range into application preferences, and then either shares the project or posts it to
 * updatesLiveData.
 */
package com.weltaren.animationscreen.timeline

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.freemiumLimits.limitsCheckCommands.RecordingDurationForExportCheckCommand
import com.evnenor.gui.ViewModels.HomeScreenViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.FileShareWizard
import com.evnenor.utility.TimeUtility
import com.weltaren.whiteboard.sdk.api.common.Range
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoSceneOptions
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate

import java.util.Objects

class TimelineViewModel(
    private val userErrorService: UserErrorService,
    private val trackEditor: ITrackEditor,
    private val recording: IRecording
) : ViewModel(), ITimelineViewModel {

    /**
     * Set by reportSelectionError with the same ErrorData that was just sent to userErrorService,
     * and read through getErrorEvent.
     */
    private val errorEvent: LiveEvent<ErrorData> = LiveEvent<ErrorData>()

    private val updateEvent: LiveEvent<FileObject<*>> = LiveEvent<FileObject<*>>()
    /**
     * Reached by callers as selectionLiveData; this class never sets it, so every value comes from
     * outside through that alias.
     */
    private val seekEvent: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Reached as cursorLiveData; like seekEvent, nothing in this class sets it.
     */
    private val dismissEvent: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val toastEvent: LiveEvent<Int> = LiveEvent<Int>()

    private val shareEvent = LiveEvent<Any?>()

    /**
     * Exposed as editorTracksLiveData; this class only hands it out.
     */
    private val undoState: MutableLiveData<TimeRate> = MutableLiveData<TimeRate>()
    internal val exportState: MutableLiveData<TimeRate> = MutableLiveData<TimeRate>()

    override val lockStateLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    override val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    private var autoScroll: Boolean = true

    fun getErrorEvent(): LiveEvent<ErrorData> {
        return errorEvent
    }

    override val selectionLiveData: MutableLiveData<Boolean>
        get() = seekEvent

    fun getToastEvent(): LiveEvent<Int> {
        return toastEvent
    }

    override val cursorLiveData: MutableLiveData<Boolean>
        get() = dismissEvent

    override val updatesLiveData: LiveEvent<FileObject<*>>
        get() = updateEvent

    fun reportSelectionError() {
        val errorData = ErrorData(KnownError.TimelineCantEditSelection)
        userErrorService.reportError(errorData)
        // The UI receives the same ErrorData instance that was reported.
        getErrorEvent().value = errorData
    }

    /**
     * Resolves the project to share, then writes a single-scene conversion range for slideId into
     * application preferences before sharing. For projects, the remaining work happens inside the
     * limiter's callback. When no project resolves, nothing is written or shared.
     */
    fun shareSlideVideo(
        associatedObject: FileObject<*>?,
        activityContext: FragmentActivity,
        slideId: String,
        duration: Int,
        offset: Int
    ) {
        // Falls back to the first selected project on the home screen.
        val associatedProject: FileObject<*>? = associatedObject ?: run {
            // Returns the HomeScreenViewModel already held in this activity's store, or creates it
            // with the shared factory; requireNonNull throws if that factory instance is null.
            val viewModelProvider: ViewModelProvider = ViewModelProvider(
                activityContext,
                Objects.requireNonNull(
                    ViewModelFactory.getInstance()
                )
            )
            val homeScreenViewModel: HomeScreenViewModel =
                viewModelProvider.get(HomeScreenViewModel::class.java)
            // With no selection, or an empty list, this yields null; when null, nothing is
            // shared.
            homeScreenViewModel.getSelectedProjectsLiveData().value?.firstOrNull()
        }

        // Inside run the resolved project is the receiver, so this below means that FileObject,
        // not the ViewModel, both for sharing and for updatesLiveData.
        associatedProject?.run {
            if (associatedObject is ProjectObject<*>) {
                val limiter = ViewModelFactory.getInstance().getLimiter()
                // Duration is converted from frames to milliseconds for the limit check.
                limiter.checkLimit(
                    RecordingDurationForExportCheckCommand(TimeUtility.framesToMillis(duration.toFloat()))
                ) { limitStatus: LimitStatus ->
                    if (!limitStatus.isAllowed) {
                        applyConvertOptions(slideId, offset, duration)
                        FileShareWizard.shareProject(this, activityContext, true)
                    } else {
                        val timeLimit = limiter.getLimits().recordingDurationMillis
                        applyConvertOptions(slideId, offset, TimeUtility.millisToFrames(timeLimit?.toInt() ?: 0))
                        updatesLiveData.value = this
                    }
                }
            } else {
                applyConvertOptions(slideId, offset, duration)
                FileShareWizard.shareProject(this, activityContext, true)
            }
        }
    }

    /**
     * Replaces the whole scene list with one entry and keeps the other conversion options through
     * copy. The setting is global, so two calls for slides A then B leave only B's range, built
     * from offset and duration as given.
     */
    fun applyConvertOptions(slideId: String, offset: Int, duration: Int) {
        ApplicationPreferences.getInstance().convertToVideoOptions =
            ApplicationPreferences.getInstance().convertToVideoOptions.copy(
                sceneOptions = listOf(
                    ConvertToVideoSceneOptions(
                        slideId, Range(
                            offset,
                            duration
                        )
                    )
                )
            )
    }

    fun splitSubtrackAtCurrentFrame(): Boolean {
        // Reads the current frame from the recording's store at call time; the result is whatever
        // the editor reports.
        return trackEditor.splitSubtrack(recording.store.value.currentFrameIndex)
    }

    fun setAudioTrackLocked(value: Boolean) {
        trackEditor.setIsAudioTrackLocked(value)
    }

    fun isCanvasTrackLocked(): Boolean {
        // This is a snapshot of the editor store, so callers that want updates must read it again.
        return trackEditor.store.value.isCanvasTrackLocked
    }

    /**
     * Passes the range and the compress flag straight to the editor; no range checks happen here.
     */
    override fun deleteIn(frameRange: Range<Int>, shouldCompressTime: Boolean): Boolean {
        return trackEditor.deleteIn(frameRange, shouldCompressTime)
    }

    override fun deleteSubtrack(): Boolean {
        return trackEditor.deleteSubtrack()
    }

    override fun deleteToTheEnd(): Boolean {
        return trackEditor.deleteToTheEnd()
    }

    override val editorTracksLiveData: MutableLiveData<TimeRate>
        get() = undoState

    fun isAudioTrackLocked(): Boolean {
        return trackEditor.store.value.isAudioTrackLocked
    }

    override fun setUpdateEditorTracksOnChange(shouldUpdate: Boolean) {
        trackEditor.setUpdateEditorTracksOnChange(shouldUpdate)
    }

    override fun smooth(frameRange: Range<Int>): Boolean {
        return trackEditor.smooth(frameRange)
    }

    override fun splitSubtracksAtCurrentFrame(): Boolean {
        // Like splitSubtrackAtCurrentFrame, but calls splitSubtracks, using the recording's
        // current frame as read now.
        return trackEditor.splitSubtracks(recording.store.value.currentFrameIndex)
    }

    fun setCanvasTrackLocked(value: Boolean) {
        trackEditor.setIsCanvasTrackLocked(value)
    }

    fun fadeInSubtracksAtCurrentFrame(): Boolean {
        return trackEditor.fadeInSubtracks(recording.store.value.currentFrameIndex)
    }

    fun getShareEvent(): LiveEvent<Any?> {
        return shareEvent
    }

    fun getExportState(): MutableLiveData<TimeRate> {
        return exportState
    }

    override fun setAutoScroll(autoScroll: Boolean) {
        this.autoScroll = autoScroll
    }

    override val isFrameSelected: Boolean
        get() = trackEditor.store.value.editorSelectedRange != null

    override val isSubtrackSelected: Boolean
        get() = trackEditor.store.value.editorSelectedSubtrack != null

    override val isPlaying: Boolean
        get() = recording.store.value.isPlaying

    /**
     * The lock of the sound track, the one the timeline's track lock button toggles.
     */
    override var isTrackLocked: Boolean
        get() = isAudioTrackLocked()
        set(value) = setAudioTrackLocked(value)

    /**
     * Empty when neither the canvas nor the audio track holds a subtrack.
     */
    override fun getIsTimelineEmpty(): Boolean {
        // One snapshot of the store is read so both lists are checked against the same state.
        val state = trackEditor.store.value
        return state.canvasSubtracks.isEmpty() && state.audioSubtracks.isEmpty()
    }

}
