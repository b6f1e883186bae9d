/*
 * Adapts the native track editor wrapper to the ITrackEditor API by keeping an observable State in
 * store and forwarding edit commands to the wrapper. The frame lookup extensions on Tracks pick
 * the subtracks whose visual range covers a frame, and the class uses them to work out whether
 * split and fade are available. The inner reducer subscribes to recording, editor and tracks
 * notifications and rewrites parts of the state, while the setters write editor-only fields
 * directly. Track list changes go through updateEditorTracksIfNeeded, and missing audio waveforms
 * are filled in later by coroutines on the main scope, which delete() cancels.
 */
package com.weltaren.whiteboard.sdk.source.recording.editor

import com.weltaren.whiteboard.sdk.api.common.contains
import com.weltaren.whiteboard.sdk.source.common.toApiRange
import com.weltaren.whiteboard.sdk.source.wrappers.Subtrack
import com.weltaren.whiteboard.sdk.source.wrappers.Tracks
import android.util.Log
import com.weltaren.whiteboard.sdk.api.common.Range
import com.weltaren.whiteboard.sdk.api.notifications.EditorNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.RecordingNotification
import com.weltaren.whiteboard.sdk.api.notifications.TracksNotification
import com.weltaren.whiteboard.sdk.api.recording.Subtrack as ApiSubtrack
import com.weltaren.whiteboard.sdk.api.recording.editor.FrameRangeSelection
import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor
import com.weltaren.whiteboard.sdk.api.recording.editor.SubtrackSelection
import com.weltaren.whiteboard.sdk.api.recording.editor.TracksUpdate
import com.weltaren.whiteboard.sdk.source.common.async.await
import com.weltaren.whiteboard.sdk.source.common.toGeometryRange
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.recording.toApiSubtracks
import com.weltaren.whiteboard.sdk.source.recording.toWrapperSubtrack
import com.weltaren.whiteboard.sdk.source.wrappers.CreateWaveformJob
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingManager
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate
import com.weltaren.whiteboard.sdk.source.wrappers.TrackEditor as TrackEditorWrapper
import com.weltaren.whiteboard.sdk.source.wrappers.TracksUpdateScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Returns every visible subtrack, both canvas and audio, whose visual range covers the frame.
 */
internal fun Tracks.getSubtracksAt(frame: Int): List<Subtrack> {
    return getVisibleSubtracksAt(frame)
}

internal fun Tracks.getAudioSubtracksAt(frame: Int): List<Subtrack> {
    return filterAudioSubtracksAt(frame)
}

internal fun Tracks.getVisibleSubtracksAt(frame: Int): List<Subtrack> {
    // Canvas matches come first and audio matches second, so callers that loop over this list act
    // on canvas subtracks before audio ones.
    return filterCanvasSubtracksAt(frame) + filterAudioSubtracksAt(frame)
}

internal fun Tracks.filterAudioSubtracksAt(frame: Int): List<Subtrack> {
    // A subtrack matches when its visual range, converted to the API range type, contains the
    // frame. An empty result means nothing covers that frame.
    return audioSubtracks().filter { it.visualRange.toApiRange().contains(frame) }
}

internal fun Tracks.filterCanvasSubtracksAt(frame: Int): List<Subtrack> {
    return canvasSubtracks().filter { it.visualRange.toApiRange().contains(frame) }
}

/**
 * The constructor parameters tracks, recording and trackEditorBinding are held only through
 * Property delegates, so the class reaches them through the delegated fields below.
 */
internal class TrackEditor(
    trackEditorBinding: TrackEditorWrapper,
    private val superDeletable: IDeletableComposite = DeletableComposite(),
    tracks: Tracks,
    recording: RecordingManager,
    notifications: INotifications
) : ITrackEditor, IDeletableComposite {
    // region Variables ---------------------

    private val trackEditorDelegate = Property(trackEditorBinding, this)
    private val tracksDelegate = Property(tracks, this)
    private val recordingDelegate = Property(recording, this)

    /**
     * These are read-only views of the three Property holders, and every wrapper call in this
     * class goes through them.
     */
    private val tracksEditor by trackEditorDelegate
    private val tracks by tracksDelegate
    private val recording by recordingDelegate

    /**
     * The store starts with the API default so that createState can read editorScale and
     * editorFrameLocation from it before init assigns the real state.
     */
    override val store = MutableStateFlow(ITrackEditor.State.default)
    /**
     * MainScope runs the track-update and waveform coroutines on the main dispatcher. delete()
     * cancels this scope.
     */
    private val scope = MainScope()
    /**
     * Holds the track ids that have a waveform job in flight. When add returns false, the id is
     * already present, and that stops a second coroutine from starting a duplicate job for the
     * same id.
     */
    private val waveformSubtrackIds = mutableSetOf<String>()

    /**
     * This flag is set between startEditorSeeking and endEditorSeeking. While it is true,
     * refreshEditorState leaves the state alone, so frame-change notifications do not overwrite a
     * frame location set through setEditorFrameLocation.
     */
    private var isSeeking: Boolean = false

    // endregion Variables ---------------------

    // region init ---------------------

    init {
        // createState reads the delegated fields and the default store, so it must run after all
        // the field initializers above. Subscribing afterwards means every handler copies from an
        // already populated state.
        store.value = createState()
        TrackEditorStateReducer().subscribeForNotifications(notifications)
    }
    // endregion init ---------------------

    // region public ITrackEditor ---------------------
    override fun addProperty(prop: Property<*>) {
        // Forwards the property to superDeletable, which this class's delete() deletes.
        superDeletable.addProperty(prop)
    }

    override fun canSpeedUp(frameRange: Range<Int>, rate: TimeRate): Boolean {
        return tracksEditor.canSpeedUp(toGeometryRange(frameRange), rate)
    }

    override fun delete() {
        // The scope is cancelled before superDeletable is deleted, so launched coroutines are
        // cancelled before the wrappers they use go away.
        scope.cancel()
        superDeletable.delete()
    }

    override fun deleteIn(frameRange: Range<Int>, shouldCompressTime: Boolean): Boolean {
        return tracksEditor.deleteIn(toGeometryRange(frameRange), shouldCompressTime)
    }

    override fun deleteSubtrack(): Boolean {
        // Works on the selected subtrack from the state. With no selection it returns false
        // without calling the wrapper.
        val subtrack = store.value.editorSelectedSubtrack?.subtrack ?: return false
        val wrapperSubtrack = subtrack.toWrapperSubtrack()
        return tracksEditor.deleteSubtrack(wrapperSubtrack)
    }

    override fun deleteToTheEnd(): Boolean {
        return tracksEditor.deleteToTheEnd()
    }

    override fun endEditorSeeking() {
        isSeeking = false
    }

    override fun fadeInSubtracks(frameIndex: Int): Boolean {
        // Only the audio subtracks that cover the frame and that the wrapper reports as fadeable
        // are kept. If none are left, the method returns false.
        val subtracks = tracks.getAudioSubtracksAt(frameIndex).filter { subtrack ->
            tracksEditor.canFadeAudioInSubtrack(subtrack)
        }
        if (subtracks.isEmpty()) {
            return false
        }

        // all stops at the first subtrack whose fade fails, so the remaining candidates are not
        // faded and the result is false.
        return subtracks.all { subtrack ->
            tracksEditor.fadeInSubtrack(subtrack)
        }
    }

    /**
     * Holds the notification subscriptions. As an inner class it reads and writes the outer store
     * and calls the outer editor's helpers.
     */
    private inner class TrackEditorStateReducer {

        /**
         * This flag is false until the first TracksNeedUpdate notification arrives and is never
         * reset. The first notification always applies the update; later ones apply it only when
         * updateEditorTracksOnChange is set.
         */
        private var tracksUpdateRequested: Boolean = false
        fun subscribeForNotifications(notifications: INotifications) {
            notifications.subscribeUnsafe(
                Notifications.NotificationDomain.Recording,
                Notifications.RecordingNotificationType.DidChangeCurrentFrameIndex.swigValue()
            ) { notification ->
                val notification = notification as? RecordingNotification<*, *>
                // Notifications of any other runtime type are ignored. Each handler below uses the
                // same cast-and-skip guard.
                if (notification != null) {
                    // A frame change recomputes split and fade availability and the frame
                    // location, unless a seek is in progress.
                    refreshEditorState()
                }
            }

            notifications.subscribeUnsafe(
                Notifications.NotificationDomain.Editor,
                Notifications.EditorNotificationType.DidRestoreModeAndSelectionStateAfterSuspend.swigValue()
            ) { notification ->
                val notification = notification as? EditorNotification<*, *>
                if (notification != null) {
                    // After the editor restores its mode and selection, the selection range and
                    // its capabilities are recomputed.
                    updateSelectedRange()
                }
            }

            notifications.subscribeUnsafe(
                Notifications.NotificationDomain.Tracks,
                Notifications.TracksNotificationType.TracksNeedUpdate.swigValue()
            ) { notification ->
                val notification = notification as? TracksNotification<*, *>
                if (notification != null) {
                    // The first request refreshes the state at once and then applies the pending
                    // track update on the main scope. This first pass does not load waveforms.
                    if (!tracksUpdateRequested) {
                        tracksUpdateRequested = true
                        refreshEditorState()
                        scope.launch {
                            updateEditorTracksIfNeeded()
                        }
                    } else {
                        // With live updates on, later requests apply the update and then load
                        // missing waveforms. Otherwise only needsUpdate is refreshed, and the
                        // track lists stay unchanged until updateEditorTracksIfNeeded is called.
                        if (shouldUpdateEditorTracksOnChange()) {
                            scope.launch {
                                updateEditorTracksIfNeeded()
                                updateAudioSubtrackWaveforms()
                            }
                        } else {
                            store.value = store.value.copy(
                                needsUpdate = tracks.needsUpdate(),
                            )
                        }
                    }
                }
            }

            notifications.subscribeUnsafe(
                Notifications.NotificationDomain.Tracks,
                Notifications.TracksNotificationType.DidChangeTrackEditorActionsState.swigValue()
            ) { notification ->
                val notification = notification as? TracksNotification<*, *>
                if (notification != null) {
                    // A change in the editor's action state recomputes every capability flag from
                    // the wrappers. It then recomputes the selection range, so that range's
                    // canDelete, canSmooth and canSpeedUp follow the new state.
                    store.value = store.value.copy(
                        canEdit = tracksEditor.canEdit(),
                        needsUpdate = tracks.needsUpdate(),
                        isCanvasTrackLocked = tracksEditor.isCanvasTrackLocked,
                        isAudioTrackLocked = tracksEditor.isAudioTrackLocked,
                        canDeleteToTheEnd = tracksEditor.canDeleteToTheEnd(),
                        canSplitSubtracks = canSplit(),
                        canFadeInSubtracks = canFadeAudio(),
                    )
                    updateSelectedRange()
                }
            }
        }

        /**
         * Stretches an existing selection from its fixed startFrame to the current
         * editorFrameLocation; with no selection nothing changes. For example, startFrame 40 with
         * frame 25 gives newStart 25 and distance 15, so range is Range(25, 15), while startFrame
         * stays 40 and endFrame becomes 25.
         */
        private fun updateSelectedRange() {
            store.value.editorSelectedRange?.let {
                val frame = store.value.editorFrameLocation
                val start = it.startFrame
                val newStart = minOf(it.startFrame, frame)
                val distance = abs(frame - start)
                // Taking the smaller frame as the start and the absolute distance keeps the range
                // from running backwards when the frame lies before the anchor.
                val range = Range<Int>(newStart, distance)

                store.value = store.value.copy(
                    editorSelectedRange = FrameRangeSelection(
                        startFrame = start,
                        endFrame = frame,
                        range = range,
                        canDelete = canDelete(range),
                        canSmooth = canSmooth(range),
                        canSpeedUp = canSpeedUp(range),
                    )
                )
            }
        }

        private fun shouldUpdateEditorTracksOnChange(): Boolean =
            store.value.updateEditorTracksOnChange

        /**
         * shouldCompressTime defaults to false, so the selection check asks whether the range can
         * be deleted without compressing time.
         */
        internal fun canDelete(frameRange: Range<Int>, shouldCompressTime: Boolean = false) =
            tracksEditor.canDelete(toGeometryRange(frameRange), shouldCompressTime)

        internal fun canSmooth(frameRange: Range<Int>) =
            tracksEditor.canSmooth(toGeometryRange(frameRange))

    }

    override fun setEditorFrameLocation(frame: Int) {
        // Editor-only fields such as frame location, scale and selected subtrack are written
        // straight into the state, without calling the wrapper.
        store.value = store.value.copy(editorFrameLocation = frame)
    }

    override fun setEditorScale(scale: Double) {
        store.value = store.value.copy(editorScale = scale)
    }

    override fun setEditorSelectedSubtrack(editorSelectedSubtrack: SubtrackSelection?) {
        store.value = store.value.copy(editorSelectedSubtrack = editorSelectedSubtrack)
    }

    override fun setIsAudioTrackLocked(audioTrackLocked: Boolean) {
        // The lock flags are written to the wrapper, not to the store. The store's lock fields are
        // refreshed only by createState and by the action-state notification handler.
        tracksEditor.isAudioTrackLocked = audioTrackLocked
    }

    override fun setIsCanvasTrackLocked(canvasTrackLocked: Boolean) {
        tracksEditor.isCanvasTrackLocked = canvasTrackLocked
    }

    override fun setUpdateEditorTracksOnChange(shouldUpdate: Boolean) {
        // Turning live updates on catches up at once. It refreshes, applies any pending track
        // update and then fetches missing waveforms, in that order, so the waveform pass sees the
        // new audio list. Turning live updates off only stores the flag.
        store.value = store.value.copy(updateEditorTracksOnChange = shouldUpdate)
        if (shouldUpdate) {
            scope.launch {
                refreshEditorState()
                updateEditorTracksIfNeeded()
                updateAudioSubtrackWaveforms()
            }
        }
    }

    override fun smooth(frameRange: Range<Int>): Boolean {
        return tracksEditor.smooth(toGeometryRange(frameRange))
    }

    override fun speedUp(frameRange: Range<Int>, rate: TimeRate) {
        tracksEditor.speedUp(toGeometryRange(frameRange), rate)
    }

    override fun splitSubtrack(frameIndex: Int): Boolean {
        // With no selected subtrack, the method returns false without calling the wrapper.
        val subtrack = store.value.editorSelectedSubtrack?.subtrack ?: return false
        val wrapperSubtrack = subtrack.toWrapperSubtrack()
        return tracksEditor.splitSubtrack(wrapperSubtrack, frameIndex)
    }

    override fun splitSubtracks(frameIndex: Int): Boolean {
        // Unlike splitSubtrack, this splits every canvas and audio subtrack that covers the frame,
        // whatever is selected. all stops at the first split that fails.
        val subtracks = tracks.getSubtracksAt(frameIndex)
        if (subtracks.isEmpty()) {
            return false
        }

        return subtracks.all { subtrack ->
            val wrapperSubtrack = subtrack
            tracksEditor.splitSubtrack(
                wrapperSubtrack, frameIndex
            )
        }
    }

    override fun startEditorSeeking() {
        isSeeking = true
    }

    override fun switchAudioZPositionsAt(frame: Int, subtrackIdToLift: String?) {
        // A null id uses the wrapper overload that takes no lift target.
        if (subtrackIdToLift != null) {
            tracks.switchAudioZPositionsAt(frame, subtrackIdToLift)
        } else {
            tracks.switchAudioZPositionsAt(frame)
        }
    }

    override fun switchCanvasZPositionsAt(frame: Int, subtrackIdToLift: String?) {
        if (subtrackIdToLift != null) {
            tracks.switchCanvasZPositionsAt(frame, subtrackIdToLift)
        } else {
            tracks.switchCanvasZPositionsAt(frame)
        }
    }

    override fun switchZPositionsAt(frame: Int) {
        tracks.switchZPositionsAt(frame)
    }

    override fun toggleEditorSelection() {
        // An existing range selection is cleared together with any subtrack selection. Otherwise a
        // new selection starts at the recording's current frame.
        if (store.value.editorSelectedRange != null) {
            resetEditorState()
        } else {
            selectCurrentFrame()
        }
    }

    /**
     * Availability is judged at the recording's current frame, not at editorFrameLocation. The
     * result is true if at least one covering audio subtrack can be faded.
     */
    private fun canFadeAudio(): Boolean {
        val frameIndex = recording.getCurrentFrameIndex()
        val editorSelectedSubtracks = tracks.getAudioSubtracksAt(frameIndex)
        if (editorSelectedSubtracks.isEmpty()) {
            return false
        }
        return editorSelectedSubtracks.any { subtrack ->
            val wrapperSubtrack = subtrack
            tracksEditor.canFadeAudioInSubtrack(wrapperSubtrack)
        }
    }

    /**
     * The check uses the recording's current frame and returns true if at least one canvas or
     * audio subtrack covering it can be split there.
     */
    private fun canSplit(): Boolean {
        val frameIndex = recording.getCurrentFrameIndex()
        val editorSelectedSubtracks = tracks.getSubtracksAt(frameIndex)
        if (editorSelectedSubtracks.isEmpty()) {
            return false
        }

        return editorSelectedSubtracks.any { subtrack ->
            tracksEditor.canSplitSubtrack(subtrack, frameIndex)
        }
    }

    private fun consumeTracksUpdate(): TracksUpdate {
        // updateIfNeeded runs on every call, so each call consumes whatever update is pending. A
        // null scope in the result throws in toEditorTracksUpdate.
        return tracks.updateIfNeeded().toEditorTracksUpdate()
    }

    /**
     * Applies one consumed update in a fixed order: first an optional scale reset, then, when the
     * content offset changed, a cleared selection and refreshed frame data, and finally the scope
     * decides whether the lists are rebuilt. Full and Partial both rebuild the canvas, audio and
     * rate marker lists; any other scope only refreshes needsUpdate.
     */
    override fun updateEditorTracksIfNeeded() {
        val update = consumeTracksUpdate()
        if (update.resetScale) resetScale()

        if (update.updateContentOffset) {
            resetEditorState()
            refreshEditorState()
        }
        when (update.scope) {
            TracksUpdateScope.Full, TracksUpdateScope.Partial -> {
                // Audio subtracks keep the waveform data from the previous state through
                // audioSubtracksForState.
                store.value = store.value.copy(
                    needsUpdate = tracksNeedUpdate(),
                    canvasSubtracks = tracks.canvasSubtracks()
                        .toApiSubtracks(isAudio = false),
                    audioSubtracks = audioSubtracksForState(),
                    rateMarkers = tracks.rateMarkers().toEditorRateMarkers()
                )
            }

            TracksUpdateScope.None -> {
                store.value = store.value.copy(
                    needsUpdate = tracksNeedUpdate(),
                )
            }

            else -> {
                store.value = store.value.copy(
                    needsUpdate = tracksNeedUpdate()
                )
            }
        }
    }

    private fun createWaveformJob(subtrackId: String): CreateWaveformJob {
        // The returned job is awaited in updateAudioSubtrackWaveforms.
        return tracks.waveformFor(subtrackId)
    }

    /**
     * Copies non-empty waveform data from the old subtracks onto new ones with the same trackId,
     * replacing whatever the new entry carries. For example, if old A has data and the new list is
     * A and B, the result is A with the old data and B unchanged. If old ids repeat, associate
     * keeps the last one.
     */
    private fun mergeWaveforms(oldSubtracks: List<ApiSubtrack>, newSubtracks: List<ApiSubtrack>) = run {
        val lookup = oldSubtracks.associate { it.trackId to it.audioWaveformData }
        newSubtracks.map { sub ->
            val waveform = lookup[sub.trackId]
            if (waveform.isNullOrEmpty()) sub else sub.copy(audioWaveformData = waveform)
        }
    }

    private fun audioSubtracksForState(): List<ApiSubtrack> {
        // This reads the store before the caller writes the new lists, so the old entries still
        // hold the previous waveforms.
        val oldSubtracks = store.value.audioSubtracks
        val newSubtracks = tracks.audioSubtracks().toApiSubtracks(isAudio = true)
        return mergeWaveforms(oldSubtracks, newSubtracks)
    }

    private fun resetEditorState() {
        store.value = store.value.copy(
            editorSelectedSubtrack = null,
            editorSelectedRange = null,
        )
    }

    /**
     * Sets editorScale to the fixed value 0.6 whenever a consumed update asks for a scale reset.
     */
    private fun resetScale() {
        store.value = store.value.copy(
            editorScale = 0.6,
        )
    }

    private fun selectCurrentFrame() {
        // Starts a zero-width selection at the recording's current frame and clears any subtrack
        // selection.
        val frame = recording.getCurrentFrameIndex()
        store.value = store.value.copy(
            editorSelectedRange = FrameRangeSelection(
                startFrame = frame,
                endFrame = frame,
            ),
            editorSelectedSubtrack = null,
        )
    }

    /**
     * Builds the initial state. Capabilities and lists come from the wrappers, scale and frame
     * location are carried over from the current store, and live updates and both selections start
     * off.
     */
    private fun createState() = ITrackEditor.State(
        canEdit = tracksEditor.canEdit(),
        needsUpdate = tracks.needsUpdate(),
        isCanvasTrackLocked = tracksEditor.isCanvasTrackLocked,
        isAudioTrackLocked = tracksEditor.isAudioTrackLocked,
        canDeleteToTheEnd = tracksEditor.canDeleteToTheEnd(),
        canSplitSubtracks = canSplit(),
        canFadeInSubtracks = canFadeAudio(),
        canvasSubtracks = tracks.canvasSubtracks().toApiSubtracks(isAudio = false),
        audioSubtracks = audioSubtracksForState(),
        rateMarkers = tracks.rateMarkers().toEditorRateMarkers(),
        updateEditorTracksOnChange = false,
        editorScale = store.value.editorScale,
        editorFrameLocation = store.value.editorFrameLocation,
        editorSelectedRange = null,
        editorSelectedSubtrack = null,
    )

    private fun refreshEditorState() {
        if (!isSeeking) {
            store.value = store.value.copy(
                canSplitSubtracks = canSplit(),
                canFadeInSubtracks = canFadeAudio(),
                editorFrameLocation = recording.getCurrentFrameIndex(),
            )
        }
    }

    private fun tracksNeedUpdate(): Boolean {
        return tracks.needsUpdate()
    }

    /**
     * Looks up the entry by trackId in the current state instead of using the passed object,
     * because the list may have been replaced while the job ran.
     */
    private fun setAudioWaveform(subtrack: ApiSubtrack, audioWaveformData: List<Float>) {
        val audioSubtracks = store.value.audioSubtracks
        val idx = audioSubtracks.indexOfFirst { it.trackId == subtrack.trackId }
        if (idx != -1) {
            val complete = audioSubtracks.toMutableList()
            complete[idx] = complete[idx].copy(audioWaveformData = audioWaveformData)
            store.value = store.value.copy(audioSubtracks = complete)
        }
    }

    /**
     * Walks the audio list as it stood when the loop began and awaits the jobs one after another,
     * so each subtrack waits for the jobs before it.
     */
    private suspend fun updateAudioSubtrackWaveforms() {
        store.value.audioSubtracks.forEach { subtrack ->
            // Only subtracks without waveform data and without a running job get a new waveform job
            if (subtrack.audioWaveformData.isNullOrEmpty() && waveformSubtrackIds.add(subtrack.trackId)) {
                try {
                    val resultWaveform = createWaveformJob(subtrack.trackId).await()
                    if (resultWaveform.isSuccess()) {
                        // The new data is copied into the current state entry matching the
                        // track id; if the subtrack was removed from the state
                        // meanwhile, setAudioWaveform finds no match and drops the result.
                        setAudioWaveform(subtrack, resultWaveform.value())
                    } else {
                        // A failed job is only logged. The subtrack keeps empty data, so a later
                        // pass will try it again.
                        Log.d(TAG, "Waveform job returned error for subtrack ${subtrack.trackId}: ${resultWaveform.error()}")
                    }
                } finally {
                    // Removing the id in finally, which also runs on error or cancellation, lets a
                    // later pass retry that subtrack.
                    waveformSubtrackIds.remove(subtrack.trackId)
                }
            }
        }
    }

    // endregion public ITrackEditor ---------------------

    // region companion ---------------------

    companion object {
        private const val TAG = "TrackEditor"
    }

    // endregion companion ---------------------
}
