/*
 * Drives the bottom timeline strip of the animation screen. It creates a TimelineView lazily, the
 * first time subtracks appear or the user toggles the timeline, and keeps it in step with the
 * recording, track editor, collaboration and project metadata stores through lifecycle-bound
 * LiveData observers set up in init. User gestures on the strip are routed back to those stores or
 * to dialogs: scrolling, taps, long presses and editing-bar buttons. A small set of shared fields
 * ties scroll callbacks, selection-range math and playback sync together: the anchor frame, edit
 * mode, last seek frame and the collaboration-seeking flag.
 */
package com.weltaren.animationscreen.timeline

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.evnenor.cloudservices.billing.SubscriptionDialogUtility
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.evnenor.R
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel
import com.evnenor.freemiumLimits.limits.LimitType
import com.evnenor.freemiumLimits.limits.Limits
import com.evnenor.freemiumLimits.ui.LimitReachedDialog
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.animations.ViewAnimator
import com.evnenor.gui.dialogs.EditTimelineCustomDialog
import com.evnenor.gui.dialogs.EditTimelineCustomDialog.ShowMode
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.UserObject
import com.evnenor.portal.webservice.model.enums.AccountType
import com.evnenor.remoteconfig.BlogPostDialog
import com.evnenor.tryitnow.viewmodel.ITryItNowViewModel
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel
import com.evnenor.utility.FileShareWizard
import com.evnenor.utility.WebUtility
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.timeline.interfaces.ISubtrackView
import com.weltaren.animationscreen.timeline.interfaces.ITimelineController
import com.weltaren.animationscreen.timeline.interfaces.OnTapListener
import com.weltaren.animationscreen.timeline.interfaces.OnTimelineChangedListener
import com.weltaren.animationscreen.timeline.views.ColorSubtrackView
import com.weltaren.animationscreen.timeline.views.SoundSubtrackView
import com.weltaren.animationscreen.timeline.views.SubtrackView
import com.weltaren.animationscreen.timeline.views.TimelineEditingBar
import com.weltaren.animationscreen.timeline.views.TimelineSpeedControlDialog
import com.evnenor.tools.timelinetool.views.TimelineSubtrackViewsContainer
import com.weltaren.animationscreen.timeline.views.TimelineView
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.projectutils.createProjectObject
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.common.Range
import com.weltaren.whiteboard.sdk.api.common.packedInt
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.api.recording.Subtrack
import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor
import com.weltaren.whiteboard.sdk.api.recording.editor.SubtrackSelection
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.source.wrappers.SubtrackChangeType
import com.weltaren.whiteboard.sdk.source.wrappers.SubtrackObjectType
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import dagger.hilt.android.EntryPointAccessors
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Implements the timeline, editing-bar and scroll listener interfaces so the TimelineView and its
 * editing bar can call straight back into this controller. Construction needs a live activity,
 * because the view models are resolved and all store observers are registered immediately.
 */
class TimelineController(activity: FragmentActivity) : ITimelineController,
    OnTimelineChangedListener, OnTimelineScrollListener {

    /**
     * Held weakly so the activity can be collected; each later use reads activityRef.get(), and
     * most paths simply do nothing when it returns null.
     */
    private val activityRef = WeakReference(activity)
    /**
     * Parent container that the timeline root layout is added to; createTimeLineView looks it up
     * by id, and it stays null until then or when that id is not in the activity's layout.
     */
    private var timelineLayout: RelativeLayout? = null
    /**
     * Only written by setInteractionEnabled and resetTimeline, and only read by
     * isTimelineExpanded; it is not derived from the view's actual visibility at read time.
     */
    private var timelineShown = false
    private var timelineView: TimelineView? = null
    /**
     * Frame where the current selection was started, captured in onSaveRequested;
     * getSelectionRange and onSelectionModeChanged combine it with the current frame, in either
     * order, to form the selected span.
     */
    private var anchorFrame: Long = 0
    /**
     * Mirrors the track editor's canEdit flag; every tap and long-press path that opens an edit
     * dialog checks it first.
     */
    private var inEditMode = false
    private var controlsLocked = false
    /**
     * True between a scroll start and a scroll move that leaves a collaboration session with
     * recorded actions; it changes the last argument of scrollToFrame in onRecordingFrameChanged,
     * skips button refresh when playback stops, and makes syncCollaborativeSeek replay
     * lastSeekFrame.
     */
    internal var collaborationSeeking = false
    /**
     * Keeps every scroll listener registered through addScrollListener, even before a TimelineView
     * exists, so createTimeLineView can replay them onto a newly built view.
     */
    private val scrollListeners = TimelineView.CompositeScrollListener()
    /**
     * Calling .value resolves the view model at construction, scoped to the activity's
     * ViewModelStore; later ViewModelProvider lookups for TimelineViewModel in
     * onSelectionModeChanged therefore return this same instance, since the store already holds
     * one for that class key.
     */
    private val timelineViewModel: ITimelineViewModel = ViewModelLazy(
        TimelineViewModel::class,
        storeProducer = { activity.viewModelStore },
        factoryProducer = { activity.defaultViewModelProviderFactory },
        extrasProducer = { activity.defaultViewModelCreationExtras }
    ).value

    /**
     * Resolved in the same activity store, but created through the application's ViewModelFactory
     * rather than the activity's default factory.
     */
    private val freemiumViewModel: FreemiumLimitsViewModel = ViewModelLazy(
        FreemiumLimitsViewModel::class,
        storeProducer = { activity.viewModelStore },
        factoryProducer = { createViewModelFactory() },
        extrasProducer = { activity.defaultViewModelCreationExtras }
    ).value
    /**
     * Frame last reported by a scroll callback; -1 until the first scroll, then replayed by
     * syncCollaborativeSeek when playback restarts during collaboration.
     */
    internal var lastSeekFrame: Int = -1

    /**
     * All six SDK dependencies below are pulled through InjectionEntryPoint on the application
     * object, each with its own EntryPointAccessors lookup, when the controller is constructed.
     */
    private val trackEditor: ITrackEditor = ExplainApplication.application
        .let { EntryPointAccessors.fromApplication(it, InjectionEntryPoint::class.java).trackEditor }
    internal val recording: IRecording = ExplainApplication.application
        .let { EntryPointAccessors.fromApplication(it, InjectionEntryPoint::class.java).recording }
    private val collaboration: ICollaboration = ExplainApplication.application
        .let { EntryPointAccessors.fromApplication(it, InjectionEntryPoint::class.java).collaboration }
    private val slides: ISlides = ExplainApplication.application
        .let { EntryPointAccessors.fromApplication(it, InjectionEntryPoint::class.java).slides }
    private val whiteboardSdk: IWhiteboardSdk = ExplainApplication.application
        .let { EntryPointAccessors.fromApplication(it, InjectionEntryPoint::class.java).whiteboardSdk }
    private val projectMetadata: IProjectMetadata = ExplainApplication.application
        .let { EntryPointAccessors.fromApplication(it, InjectionEntryPoint::class.java).projectMetadata }

    /**
     * Store observers are registered before the view-model observers; if subtracks already exist,
     * the first LiveData delivery after the activity starts creates the timeline view through
     * ensureTimelineView.
     */
    init {
        registerStoreEvents(activity)
        observeViewModels(activity)
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory =
        ViewModelFactory.getInstance()


    /**
     * Long-press handler for the graphics container. It opens the edit dialog only in edit mode
     * with no subtrack selected, and returns false so the long click is reported as not consumed.
     */
    private fun showEditDialogOnLongPress(
        timelineView: TimelineView,
        longPressedView: View
    ): Boolean {
        if (inEditMode && !timelineViewModel.isSubtrackSelected) {
            // Example: with 120 frames, current index 119 opens the dialog in
            // ShowModeOnlyStartSelect; any earlier index opens it in ShowModeSelectOrDeleteAll.
            val mode = if (isAtLastFrame) {
                ShowMode.ShowModeOnlyStartSelect
            } else {
                ShowMode.ShowModeSelectOrDeleteAll
            }
            val activity = activityRef.get()
            activity?.let {
                // Unlike showEditDialog, no dismiss listener is attached on this path, so
                // onEditDialogDismissed does not run when this dialog closes.
                EditTimelineCustomDialog.show(
                    it.supportFragmentManager,
                    timelineView.getFrameIndicatorView(),
                    mode,
                    this
                ).setTimelineController(this)
            }
        }
        return false
    }

    /**
     * Long-press handler for the main timeline container; it returns true, consuming the long
     * click whether or not a dialog was shown.
     */
    private fun onSubtrackLongPress(
        timelineView: TimelineView,
        longPressedView: View
    ): Boolean {
        if (inEditMode) {
            val mode: ShowMode = if (isAtLastFrame) {
                ShowMode.ShowModeOnlyStartSelect
            } else {
                ShowMode.ShowModeSelectOrDeleteAll
            }
            val frameIndicatorView = timelineView.getFrameIndicatorView()
            // Clears any subtrack selected in the track editor before the dialog opens;
            // showEditDialog then also registers the dismiss handler that removes grey filters.
            trackEditor.setEditorSelectedSubtrack(null)
            showEditDialog(frameIndicatorView, mode)
        }

        return true
    }

    /**
     * Receives the canvas subtracks whenever that list changes. Old graphic views are always
     * cleared first, so views never pile up; an empty list leaves the strip without graphic views
     * and does not create a timeline.
     */
    private fun onSubtrackViewsChanged(subtrackViews: List<Subtrack>) {
        timelineView?.clearGraphicViews()
        if (subtrackViews.isNotEmpty()) {
            // Creates the timeline hidden if it does not exist yet; once a view exists, this call
            // does nothing.
            ensureTimelineView(View.INVISIBLE)
            timelineView?.addGraphicViews(subtrackViews)
            // Listeners are attached after addGraphicViews because they iterate the container's
            // current children, and the freshly added views have none yet.
            attachSubtrackTapListeners()
            attachEditLongClick()
        }
    }

    /**
     * Runs on every lockStateLiveData emission, opening the blog-post dialog on the
     * edit-recordings page for either value.
     */
    private fun showBlogPostDialog(
        activity: FragmentActivity,
        lockState: Boolean
    ) {
        BlogPostDialog.show(
            activity.supportFragmentManager,
            WebUtility.getEditRecordingsUrl()
        )
    }

    /**
     * Long-press handler for the sound container. It uses the same mode rule as
     * showEditDialogOnLongPress, but is gated on the soundTrackIsLocked preference instead of
     * subtrack selection, and also returns false.
     */
    private fun showEditDialogUnlessSubscribed(
        timelineView: TimelineView,
        longPressedView: View
    ): Boolean {
        if (inEditMode && !ApplicationPreferences.getInstance().soundTrackIsLocked) {
            val mode: ShowMode = if (isAtLastFrame) {
                ShowMode.ShowModeOnlyStartSelect
            } else {
                ShowMode.ShowModeSelectOrDeleteAll
            }
            val activity = activityRef.get()
            activity?.let {
                EditTimelineCustomDialog.show(
                    it.supportFragmentManager,
                    timelineView.getFrameIndicatorView(), mode, this
                ).setTimelineController(this)
            }
        }
        return false
    }

    /**
     * Acts only while the timeline is showing; the primary UI options asking to hide the recording
     * slide it out.
     */
    private fun hideTimelineIfRecordingHidden(uiOptions: UIOptions) {
        if (isSelectionMode() && uiOptions.hideRecording) {
            setTimelineVisibility(View.INVISIBLE)
        }
    }

    /**
     * Forwarded from cursorLiveData; true hides the timeline through setControlsLocked, while
     * false only clears the flag.
     */
    private fun applyInputBlock(block: Boolean) {
        setControlsLocked(block)
    }

    /**
     * Runs as the continuation of the limit dialog shown by showVideoLinkLimitDialog.
     */
    private fun shareVideoLink(fileToShare: FileObject<*>, activity: FragmentActivity) {
        FileShareWizard.shareProject(
            fileToShare, activity, true
        )
    }

    /**
     * Follows playback only while not recording and while the timeline is showing. Timeline
     * positions are the recording index plus one: index 0 scrolls to timeline frame 1, index 41 to
     * frame 42.
     */
    private fun onRecordingFrameChanged(frameIndex: Int) {
        if (!recording.store.value.isRecording && isSelectionMode()) {
            timelineView?.scrollToFrame(
                (frameIndex + 1).toLong(),
                true,
                !collaborationSeeking
            )
        }
    }

    /**
     * Triggered by updatesLiveData with the file to share; the share only proceeds through the
     * LimitReachedDialog callback for LimitType.WebVideoLinkShare.
     */
    private fun showVideoLinkLimitDialog(fileToShare: FileObject<*>) {
        val activity = activityRef.get()
        activity?.let {
            LimitReachedDialog.showInternal(
                activity.supportFragmentManager,
                LimitType.WebVideoLinkShare, null
            ) {
                shareVideoLink(
                    fileToShare,
                    activity
                )
            }
        }
    }

    /**
     * When playback starts in an active collaboration session while a scrub was in progress, it
     * seeks back to the last scrubbed frame. The seek runs in the activity's lifecycleScope, so it
     * is cancelled if the activity is destroyed.
     */
    private fun syncCollaborativeSeek(playing: Boolean) {
        if (playing && collaboration.store.value.isOn) {
            if (collaborationSeeking) {
                val activity = activityRef.get()
                activity!!.lifecycleScope.launch {
                    recording.seekToFrame(lastSeekFrame)
                }
            }
        }
    }

    private fun setEditMode(isEditMode: Boolean) {
        inEditMode = isEditMode
    }

    /**
     * Sets the LiveData value directly, which LiveData only allows on the main thread; every
     * caller shown here runs from UI callbacks or observers.
     */
    private fun setTimelineEnabled(enabled: Boolean) {
        timelineViewModel.selectionLiveData.value = enabled
    }

    /**
     * Restricted UI options apply only to a non-host collaboration client; with no client, or as
     * host, the visibility is left as it is.
     */
    private fun hideTimelineForGuest(uiOptions: UIOptions) {
        if (isSelectionMode()) {
            val client: CollaborationClient? = collaboration.store.value.myClient
            if (client != null && !client.isHost && uiOptions.hideRecording) {
                setTimelineVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * Undoes the grey filters added when a subtrack was tapped. Graphic views are restored only
     * once no subtrack is selected, and sound views only while playback is stopped.
     */
    private fun onEditDialogDismissed(dialogInterface: DialogInterface) {
        if (!timelineViewModel.isSubtrackSelected) {
            applyGreyFilterToChildren(timelineView?.getGraphicViewContainer(), false, null)
        }
        if (!timelineViewModel.isPlaying) {
            applyGreyFilterToChildren(timelineView?.getSoundViewContainer(), false, null)
        }
    }

    /**
     * The list order is fixed by registerStoreEvents: index 0 is the canvas track lock and index 1
     * the audio track lock.
     */
    private fun onEditorLockChanged(locks: List<Boolean>) {
        applyLocks(locks[0], locks[1])
    }

    /**
     * Lock buttons are hidden for the whole time collaboration is on, and shown again when it
     * turns off.
     */
    private fun onCollaborationChanged(isOn: Boolean) {
        timelineView?.setLockButtonsVisible(!isOn)
    }

    /**
     * Receives framesCount changes and acts only while the timeline is visible. For example, 1
     * frame or 0 frames hides the strip, while 240 frames resizes it to length 240.
     */
    private fun onPlaybackStateChanged(framesCount: Int) {
        val tv = timelineView
        if (tv != null) {
            val layout = tv.rootLayout
            if (layout != null && layout.visibility == View.VISIBLE) {
                if (framesCount <= 1) {
                    hideTimeline()
                } else {
                    tv.setRecordingLength(framesCount.toLong())
                }
            }
        }
    }

    /**
     * Converts the timeline selection into the editor's zero-based range by subtracting 1 from
     * both location and length. Example: anchor 5, current 9 and 100 frames give Range(5,5), which
     * becomes Range(4,4) before the speed change.
     */
    private fun onSpeedChanged(rate: TimeRate) {
        val range = Range(getSelectionRange().location - 1, getSelectionRange().length - 1)
        trackEditor.speedUp(range, rate)
        timelineView?.endSelection()
        val editingBar: TimelineEditingBar? = timelineView?.editingBar
        editingBar?.updateButtonStates()
    }

    /**
     * The shared way to open the edit dialog with a dismiss listener, so grey filters from tap
     * selection are removed when it closes; it does nothing without an activity.
     */
    private fun showEditDialog(anchor: View, showMode: ShowMode) {
        val activity = activityRef.get()
        if (activity != null) {
            val dialog = EditTimelineCustomDialog.show(
                activity.supportFragmentManager,
                anchor,
                showMode,
                this
            )
            dialog.setTimelineController(this)
            dialog.setDismissListener(DialogInterface.OnDismissListener { di ->
                onEditDialogDismissed(di)
            })
        }
    }

    /**
     * A locked track greys every child view in its container; an unlocked one clears the filter,
     * which also restores ColorSubtrackView colours in applyFilterToView.
     */
    private fun applyLocks(graphicTrackLockState: Boolean, soundTrackLockState: Boolean) {
        applyGraphicPuppetLock(graphicTrackLockState)
        applySoundTrackLock(soundTrackLockState)
    }

    private fun applyGraphicPuppetLock(graphicTrackLockState: Boolean) {
        timelineView?.let {
            applyGreyFilterToChildren(
                it.getGraphicViewContainer(), graphicTrackLockState,
                null
            )
        }
    }

    private fun applySoundTrackLock(soundTrackLockState: Boolean) {
        timelineView?.let {
            applyGreyFilterToChildren(
                it.getSoundViewContainer(), soundTrackLockState,
                null
            )
        }
    }

    /**
     * All four observers are bound to the activity lifecycle; editorTracksLiveData carries a
     * TimeRate and drives onSpeedChanged, while cursorLiveData drives the input block.
     */
    private fun observeViewModels(activity: FragmentActivity) {
        timelineViewModel.updatesLiveData.observe(
            activity
        ) { fileToShare -> showVideoLinkLimitDialog(fileToShare) }
        timelineViewModel.cursorLiveData.observe(activity) { block ->
            applyInputBlock(block)
        }
        timelineViewModel.lockStateLiveData.observe(activity) { lockState ->
            showBlogPostDialog(
                activity,
                lockState
            )
        }
        timelineViewModel.editorTracksLiveData.observe(activity) { speed ->
            onSpeedChanged(speed)
        }
    }

    /**
     * Each store slice is mapped and passed through distinctUntilChanged, so each handler fires
     * only when its own slice changes and not on every store update. The LiveData observers are
     * removed when the activity is destroyed.
     */
    private fun registerStoreEvents(lifecycleOwner: LifecycleOwner) {
        val editorStateFlow = trackEditor.store
            .map { it.canvasSubtracks }
            .distinctUntilChanged()
        editorStateFlow.asLiveData().observe(lifecycleOwner) { subtrackViews ->
            onSubtrackViewsChanged(subtrackViews)
        }

        val editorTracksFlow = trackEditor.store
            .map { it.audioSubtracks }
            .distinctUntilChanged()

        editorTracksFlow.asLiveData().observe(
            lifecycleOwner
        ) { oVEditorTracks ->
            onEditorTracksChanged(oVEditorTracks)
        }

        val editModeFlow = trackEditor.store
            .map { it.canEdit }
            .distinctUntilChanged()

        editModeFlow.asLiveData().observe(lifecycleOwner) { isEditMode ->
            setEditMode(isEditMode)
        }

        // Packs both lock flags into a List; List equality is structural, so distinctUntilChanged
        // suppresses updates where neither flag changed.
        val editorLockStatesFlow = trackEditor.store
            .map { listOf(it.isCanvasTrackLocked, it.isAudioTrackLocked) }
            .distinctUntilChanged()

        editorLockStatesFlow.asLiveData().observe(
            lifecycleOwner
        ) { locks ->
            onEditorLockChanged(locks)
        }

        // Despite the variable name, this slice is the current frame index, which drives
        // auto-scrolling in onRecordingFrameChanged.
        val playStateFlow = recording.store
            .map { it.currentFrameIndex }
            .distinctUntilChanged()

        playStateFlow.asLiveData().observe(lifecycleOwner) { currentFrameIndex ->
            onRecordingFrameChanged(currentFrameIndex)
        }

        val framesCountFlow = recording.store
            .map { it.framesCount }
            .distinctUntilChanged()

        framesCountFlow.asLiveData().observe(lifecycleOwner) { framesCount ->
            onPlaybackStateChanged(framesCount)
        }

        // Play/pause transitions drive only the collaborative re-seek here; createTimeLineView
        // registers a second observer for button states.
        val playingFlow = recording.store
            .map { it.isPlaying }
            .distinctUntilChanged()

        playingFlow.asLiveData().observe(lifecycleOwner) { playing ->
            syncCollaborativeSeek(playing)
        }
        // Primary options can hide the timeline for any client; restricted options, below, only
        // affect non-host collaboration clients.
        val uiOptionsFlow = projectMetadata.store
            .map { it.primaryUIOptions }
            .distinctUntilChanged()

        uiOptionsFlow.asLiveData().observe(lifecycleOwner) { uiOptions ->
            hideTimelineIfRecordingHidden(uiOptions)
        }

        val restrictedUiOptionsFlow = projectMetadata.store
            .map { it.restrictedUIOptions }
            .distinctUntilChanged()

        restrictedUiOptionsFlow.asLiveData().observe(lifecycleOwner) { uiOptions ->
            hideTimelineForGuest(uiOptions)
        }

        val stateFlow = collaboration.store
            .map { it.isOn }
            .distinctUntilChanged()

        stateFlow.asLiveData().observe(lifecycleOwner) { isOn ->
            onCollaborationChanged(isOn)
        }
    }

    /**
     * For each graphic child view, a tap start lifts overlapping siblings to the front. A tap end
     * in edit mode with nothing selected greys all other graphic views and all sound views, then
     * opens the edit dialog for the tapped subtrack.
     */
    private fun attachSubtrackTapListeners() {
        val timelineView = timelineView
        if (timelineView != null) {
            val graphicsContainer = timelineView.getGraphicViewContainer()
            val childCount = graphicsContainer.childCount
            for (i in 0 until childCount) {
                val v = graphicsContainer.getChildAt(i)
                // Every child of the graphics container is cast to ISubtrackView, so only views
                // implementing it may be added there.
                if (v != null) {
                    (v as ISubtrackView).createDoubleTapGestureDetectorAndSetListener(object : OnTapListener {
                        override fun onTapStarted(tapStartedView: View) {
                            onSubtrackViewTapped(tapStartedView)
                        }

                        override fun onTapEnded(subtrackView: View) {
                            if (!timelineViewModel.isSubtrackSelected) {
                                if (inEditMode) {
                                    applyGreyFilterToChildren(
                                        timelineView.getGraphicViewContainer(), true,
                                        subtrackView
                                    )
                                    applyGreyFilterToChildren(
                                        timelineView.getSoundViewContainer(), true,
                                        null
                                    )
                                    selectSubtrackForEdit(
                                        subtrackView
                                    )
                                }
                            }
                        }
                    })
                }
            }
            // Reinstalled after each rebuild of graphic views, together with the tap listeners.
            setGroupLongClick(graphicsContainer, timelineView)
        }
    }

    /**
     * Sound-track counterpart of attachSubtrackTapListeners. Tap selection is gated on playback
     * being stopped rather than on selection state, and the tapped sound view is the one left
     * unfiltered.
     */
    private fun attachEditorSubtrackListeners() {
        val timelineView = timelineView
        if (timelineView != null) {
            val soundViewsContainer = timelineView.getSoundViewContainer()
            val childCount = soundViewsContainer.childCount
            for (i in 0 until childCount) {
                val subtrackView = soundViewsContainer.getChildAt(i) as ISubtrackView
                subtrackView.createDoubleTapGestureDetectorAndSetListener(object : OnTapListener {
                    override fun onTapStarted(tapStartedView: View) {
                        onSubtrackViewTapped(tapStartedView)
                    }

                    override fun onTapEnded(subtrackView: View) {
                        if (!timelineViewModel.isPlaying) {
                            if (inEditMode) {
                                applyGreyFilterToChildren(
                                    timelineView.getGraphicViewContainer(), true,
                                    null
                                )
                                applyGreyFilterToChildren(
                                    timelineView.getSoundViewContainer(), true,
                                    subtrackView
                                )
                                selectSubtrackForEdit(
                                    subtrackView
                                )
                            }
                        }
                    }
                })
            }
            // The long press on the sound container opens the edit dialog unless the sound track
            // lock preference is set.
            soundViewsContainer.setOnLongClickListener(View.OnLongClickListener { longPressedView ->
                showEditDialogUnlessSubscribed(
                    timelineView, longPressedView
                )
            })
        }
    }

    /**
     * Registers the listener in the composite, which outlives the view, and on the current view if
     * one exists; removeScrollListener mirrors both steps.
     */
    fun addScrollListener(scrollListener: OnTimelineScrollListener) {
        scrollListeners.addListener(scrollListener)
        timelineView?.addScrollListener(scrollListener)
    }

    fun removeScrollListener(scrollListener: OnTimelineScrollListener) {
        scrollListeners.removeListener(scrollListener)
        timelineView?.removeScrollListener(scrollListener)
    }

    /**
     * Locking hides the timeline immediately; unlocking only clears the flag and does not show it
     * again.
     */
    private fun setControlsLocked(enabled: Boolean) {
        controlsLocked = enabled
        if (enabled) {
            hideTimeline()
        }
    }

    /**
     * Views without a background drawable are skipped. Clearing the filter on a ColorSubtrackView
     * also sets its colour again from subtrack.color.packedInt when that colour is non-null.
     */
    private fun applyFilterToView(filter: PorterDuffColorFilter?, apply: Boolean, view: View) {
        val drawable = view.background
        if (drawable != null) {
            if (apply) {
                drawable.setColorFilter(filter)
            } else {
                drawable.setColorFilter(null)
                if (view is ColorSubtrackView) {
                    val color = view.subtrack.color
                    if (color != null) {
                        view.setColor(color.packedInt)
                    }
                }
            }
        }
    }

    /**
     * Does nothing until a timeline view exists. When applying, it builds a MULTIPLY filter from
     * Color.GRAY's RGB channels with alpha 200; when removing, it passes null. The except view, if
     * given, is left unchanged.
     */
    private fun applyGreyFilterToChildren(parent: ViewGroup?, apply: Boolean, except: View?) {
        val timelineView = timelineView
        if (timelineView != null) {
            val greyFilter = if (apply) PorterDuffColorFilter(
                Color.argb(
                    200, Color.red(Color.GRAY),
                    Color.green(Color.GRAY), Color.blue(Color.GRAY)
                ), PorterDuff.Mode.MULTIPLY
            ) else null
            if (parent != null) {
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val view = parent.getChildAt(i)
                    if (except == null || view != except) {
                        applyFilterToView(greyFilter, apply, view)
                    }
                }
            }
        }
    }

    /**
     * The handler captures the TimelineView passed in, not the field, so it keeps pointing at the
     * view that existed when it was installed.
     */
    private fun setGroupLongClick(viewGroup: ViewGroup, timelineView: TimelineView) {
        viewGroup.setOnLongClickListener { longPressedView ->
            showEditDialogOnLongPress(
                timelineView, longPressedView
            )
        }
    }

    /**
     * With no cached user the account is treated as free, which makes the freemium recording limit
     * apply.
     */
    private fun isFreeAccount(): Boolean {
        val cachedUser: UserObject? = DiscoverUserManager.getCachedUser()
        return cachedUser == null || AccountType.FA == cachedUser.accountType
    }

    private fun showSubscriptionDialog() {
        SubscriptionDialogUtility.showSubscriptionDialog(activityRef.get())
    }

    /**
     * Shows and enables the strip, resizes it only when the stored length differs from
     * framesCount, then scrolls to the current index plus one.
     */
    private fun showTimeline() {
        setTimelineEnabled(true)
        setTimelineVisibility(View.VISIBLE)
        val framesCount = recording.store.value.framesCount.toLong()
        timelineView?.let {
            if (it.getRecordingLength() != framesCount) {
                it.setRecordingLength(framesCount)
            }
            it.scrollToFrame(recording.store.value.currentFrameIndex + 1L, true, true)
        }
    }

    /**
     * A SoundSubtrackView searches the sound container for overlapping siblings; any other view
     * type searches the graphics container.
     */
    private fun onSubtrackViewTapped(viewTapped: View) {
        var container: TimelineSubtrackViewsContainer? = timelineView?.getSoundViewContainer()
        if (viewTapped !is SoundSubtrackView) {
            container = timelineView?.getGraphicViewContainer()
        }
        bringOverlappingToFront(viewTapped, container)
    }

    override fun setInteractionEnabled(enabled: Boolean) {
        timelineShown = enabled
    }

    override fun isTimelineExpanded(): Boolean {
        return timelineShown
    }

    /**
     * Selection mode here simply means the timeline root layout is visible; false when no timeline
     * view exists.
     */
    override fun isSelectionMode(): Boolean {
        val layout = timelineView?.rootLayout
        return layout != null && layout.visibility == View.VISIBLE
    }

    override fun setTimelineWidth(newTimelineWidth: Int) {
        timelineView?.updateViewWidth(newTimelineWidth)
    }

    /**
     * Any active selection is ended first, whether or not the strip is then hidden.
     */
    override fun onTimelineHiddenChanged(hideTimeline: Boolean) {
        timelineView?.endSelection()
        if (hideTimeline) {
            hideTimeline()
        }
    }

    override fun onExportRequested(asGif: Boolean) {}

    /**
     * Orders anchor and current frame, includes both ends, and clips the end to framesCount.
     * Example: anchor 12, current 4, 10 frames gives start 4, end min(13,10)=10, so Range(4,6).
     * Without a view the current frame is treated as 0.
     */
    private fun getSelectionRange(): Range<Int> {
        val curFrame = timelineView?.getCurrentFrame() ?: 0L
        val start = minOf(anchorFrame, curFrame)
        val end = minOf(maxOf(anchorFrame, curFrame) + 1, recording.store.value.framesCount.toLong())
        return Range(start.toInt(), (end - start).toInt())
    }

    /**
     * The Simple workspace hides the editing bar and switches the bottom margin; reassigning
     * layoutParams makes the view apply the new margin.
     */
    private fun onWorkspaceChanged(workspace: UserWorkspace) {
        val isSimple = UserWorkspace.Simple == workspace
        timelineView?.setEditingBarVisible(!isSimple)
        val layoutParams = timelineView?.rootLayout?.layoutParams as RelativeLayout.LayoutParams?
        applyBottomMargin(layoutParams, isSimple)
        timelineView?.rootLayout?.layoutParams = layoutParams
    }

    /**
     * Picks the bottom margin from the horizontal toolbar alignment preference and the workspace,
     * using one of three dimension resources. It does nothing without an activity or layout
     * params.
     */
    private fun applyBottomMargin(
        layoutParams: RelativeLayout.LayoutParams?,
        simpleWorkspace: Boolean
    ) {
        val context: Context? = activityRef.get()
        if (context != null) {
            if (ApplicationPreferences.getInstance().horToolbarAlign) {
                if (layoutParams != null) {
                    if (simpleWorkspace) {
                        layoutParams.bottomMargin =
                            context.resources.getDimensionPixelSize(R.dimen.q2)
                    } else {
                        layoutParams.bottomMargin =
                            context.resources.getDimensionPixelSize(R.dimen.p2)
                    }
                }
            } else {
                if (layoutParams != null) {
                    layoutParams.bottomMargin =
                        context.resources.getDimensionPixelSize(R.dimen.r2)
                }
            }
        }
    }

    /**
     * Records the anchor before switching into selection, so later range calculations measure from
     * the frame where selection began.
     */
    override fun onSaveRequested(showDialog: Boolean) {
        anchorFrame = timelineView?.getCurrentFrame() ?: 0L
        trackEditor.toggleEditorSelection()
        timelineView?.setSelectionMode(this, showDialog)
    }

    /**
     * Syncs timelineShown with the root layout's visibility; it becomes false when no timeline
     * view exists.
     */
    override fun resetTimeline() {
        setInteractionEnabled(timelineView?.rootLayout?.visibility == View.VISIBLE)
    }

    override fun onTimelineReset() {
        timelineViewModel.deleteToTheEnd()
        timelineView?.updateRecordingLockVisibility()
    }

    /**
     * Example: with 50 frames, anchor 0 and current 49, the range is (0,50), which covers
     * everything, so frame 0 is kept and Range(1,49) is deleted instead.
     */
    override fun onCompactModeChanged(compact: Boolean) {
        val range = getSelectionRange()
        val deleteRange =
            if (range.length == recording.store.value.framesCount) Range(
                1,
                range.length - 1
            ) else range
        timelineViewModel.deleteIn(deleteRange, compact)
        timelineView?.updateRecordingLockVisibility()
    }

    /**
     * Toggles the strip. The controller registers itself as a scroll listener first, and the
     * visible branch removes it again while hiding. With no view yet, it creates one already
     * visible.
     */
    override fun refreshTimeline() {
        addScrollListener(this)
        timelineView?.let { timelineView ->
            when (timelineView.rootLayout.visibility) {
                View.INVISIBLE -> {
                    showTimeline()
                }

                View.VISIBLE -> {
                    removeScrollListener(this)
                    hideTimeline()
                }

                else -> {}
            }
        } ?: showTimelineAtCurrentFrame()
    }

    /**
     * Unlike showTimeline, the length comes from createTimeLineView's framesCount argument, so no
     * resize check is needed.
     */
    private fun showTimelineAtCurrentFrame() {
        ensureTimelineView(View.VISIBLE)
        setTimelineEnabled(true)
        timelineView?.scrollToFrame(recording.store.value.currentFrameIndex + 1L, true, true)
    }

    /**
     * Runs in the activity's coroutine scope. Playback is paused only in collaboration with
     * recorded actions that are playing and pausable. The scroll frame is then recorded and both
     * the editor and the recording enter seeking mode.
     */
    override fun onScrollStarted(recFrame: Long) {
        val activity = activityRef.get()
        activity?.let {
            activity.lifecycleScope.launch {
                if (collaboration.store.value.isOn
                    && recording.store.value.actions.hasActions()
                    && recording.store.value.isPlaying
                    && recording.store.value.actions.canPause) {
                    recording.pause()
                }
                lastSeekFrame = recFrame.toInt()
                collaborationSeeking = true
                trackEditor.startEditorSeeking()
                recording.startSeeking()
                timelineView?.setLockButtonsVisible(false)
            }
        }

    }

    /**
     * Seeks the recording to the frame where scrolling stopped; this path asserts that the
     * activity still exists.
     */
    override fun onScrollStopped(recFrame: Long) {
        val activity = activityRef.get()!!
        activity.lifecycleScope.launch {
            lastSeekFrame = recFrame.toInt()
            recording.seekToFrame(recFrame.toInt())
        }
    }

    /**
     * Ends seeking on the editor and the recording. collaborationSeeking stays true only while
     * collaboration is on and actions exist, which lets syncCollaborativeSeek replay this frame
     * when playback resumes.
     */
    override fun onScrollMoved(recFrame: Long) {
        lastSeekFrame = recFrame.toInt()
        trackEditor.endEditorSeeking()
        recording.endSeeking()
        collaborationSeeking = false
        if (collaboration.store.value.isOn && recording.store.value.actions.hasActions()) {
            collaborationSeeking = true
        }
        timelineView?.setLockButtonsVisible(!collaboration.store.value.isOn)


    }

    /**
     * The editing-bar callbacks below map onto view-model and track-editor operations; the
     * range-based ones use getSelectionRange.
     */
    override fun onSettingsClicked() {
        timelineViewModel.splitSubtracksAtCurrentFrame()
    }

    override fun onAddClicked() {
        timelineViewModel.smooth(getSelectionRange())
    }

    override fun onUndo() {
        timelineViewModel.isFrameSelected
        timelineView?.updateRecordingLockVisibility()
    }

    override fun onRedo() {
        trackEditor.toggleEditorSelection()
    }

    /**
     * Shows the speed control dialog anchored to the tapped view; speed choices come back through
     * editorTracksLiveData into onSpeedChanged.
     */
    override fun onMenuRequested(anchor: View) {
        val activity = activityRef.get()
        activity?.let {
            TimelineSpeedControlDialog.showDialog(
                activity.supportFragmentManager,
                anchor
            )
        }
    }

    private fun onTimelineReset2() {}
    /**
     * Creates the view at most once. If creation fails, the field stays null and the next caller
     * tries again. The workspace observer is registered only after a successful creation, so it is
     * added once per view.
     */
    private fun ensureTimelineView(visibility: Int) {
        if (timelineView == null) {
            timelineView = createTimeLineView(
                recording.store.value.framesCount.toLong(),
                visibility
            )
            if (timelineView != null) {
                setTimelineVisibility(visibility)
                observeWorkspaceChange()
            }
        }
    }

    /**
     * Returns null without an activity or without the container id. Width is the decor view width
     * minus three margins: for example 1080 - 48 - 96 - 24 = 912 pixels.
     */
    private fun createTimeLineView(recordLength: Long, visibility: Int): TimelineView? {
        val activity = activityRef.get()
        if (activity != null) {
            val isSimpleWorkspace =
                whiteboardSdk.settings.store.value.userWorkspace == UserWorkspace.Simple
            timelineLayout = activity.findViewById(R.id.At)
            if (timelineLayout == null) {
                return null
            }
            val timelineSideMargin = if (isSimpleWorkspace) {
                activity.resources.getDimensionPixelSize(R.dimen.z2)
            } else {
                activity.resources.getDimensionPixelSize(R.dimen.y2)
            }
            val marginH1 = activity.resources.getDimensionPixelSize(R.dimen.H1)
            val marginL = activity.resources.getDimensionPixelSize(R.dimen.L)
            val timelineWidth = activity.window.decorView.width - marginH1 -
                    timelineSideMargin - marginL
            // Lock-button toggles are forwarded to the view model: the graphic lock goes to
            // setAutoScroll and the sound lock to isTrackLocked.
            val builder = LockButtonsBuilder(object : LockButtonsBuilder.OnLockButtonsAction {
                override fun onGraphicTracksLockChanged(locked: Boolean) {
                    timelineViewModel.setAutoScroll(locked)
                }

                override fun onSoundTrackLockChanged(locked: Boolean) {
                    timelineViewModel.isTrackLocked = locked
                }
            })
            val timelineView = TimelineView(
                activity,
                timelineWidth,
                recordLength,
                builder,
                isTryItNowActive()
            )
            // The observer covers later limit changes, and the current value is applied at once
            // when present; otherwise a refresh is requested. -1L is passed when the account is
            // not free or no duration is set.
            freemiumViewModel.limits.observe(
                activity
            ) { limits -> applyRecordLimit(timelineView, limits) }
            val limits = freemiumViewModel.limits.value
            if (limits != null) {
                val freeAccount = isFreeAccount()
                timelineView.setRecordingLimit(
                    if (freeAccount) limits.recordingDurationMillis ?: -1L else -1L
                )
            } else {
                freemiumViewModel.refreshLimits()
            }
            timelineView.editingBar.setTimelineChangedListener(this)
            // Replays listeners registered before this view existed, keeping the view in step with
            // the composite.
            val scrollListenersArray = scrollListeners.getListeners()
            for (listener in scrollListenersArray) {
                timelineView.addScrollListener(listener)
            }
            timelineView.attachToActivity(activity)
            // Padding is turned off while collaboration is on.
            timelineView.togglePadding(!collaboration.store.value.isOn)
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            applyBottomMargin(layoutParams, isSimpleWorkspace)
            // timelineLayout was checked for null above, so the assertion holds on this path.
            val isRTL =
                timelineLayout!!.layoutDirection == View.LAYOUT_DIRECTION_RTL
            applySideMargins(timelineSideMargin, marginH1, layoutParams, isRTL)
            // Visibility is set before the root layout is attached, so a view created hidden never
            // appears before its first slide-in.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            timelineView.rootLayout.visibility = visibility
            timelineLayout?.addView(timelineView.rootLayout, layoutParams)
            activity.findViewById<View>(R.id.e5).bringToFront()
            // Tied to this specific view instance; it toggles editing-bar and lock-button state on
            // each play/pause change.
            val playStateFlow = recording.store
                .map { it.isPlaying }
                .distinctUntilChanged()

            playStateFlow.asLiveData().observe(
                activity
            ) { playing ->
                onRecordingPlayStateChanged(
                    timelineView, playing
                )
            }
            return timelineView
        }
        return null
    }

    /**
     * The vertical toolbar preference swaps which helper runs: RTL with that preference uses
     * applyLtrMargins, LTR uses applyRtlMargins, and without it the direction picks the matching
     * helper.
     */
    private fun applySideMargins(
        timelineSideMargin: Int,
        marginH1: Int,
        layoutParams: RelativeLayout.LayoutParams,
        isRTL: Boolean
    ) {
        if (ApplicationPreferences.getInstance().vertToolbarAlign) {
            if (isRTL) {
                applyLtrMargins(timelineSideMargin, marginH1, layoutParams)
            } else {
                applyRtlMargins(timelineSideMargin, marginH1, layoutParams)
            }
        } else {
            if (isRTL) {
                applyRtlMargins(timelineSideMargin, marginH1, layoutParams)
            } else {
                applyLtrMargins(timelineSideMargin, marginH1, layoutParams)
            }
        }
    }

    /**
     * Puts the side margin on the end edge and marginH1 on the start edge; applyRtlMargins does
     * the reverse.
     */
    private fun applyLtrMargins(
        widthToUse: Int, marginH1: Int,
        layoutParams: RelativeLayout.LayoutParams
    ) {
        layoutParams.marginEnd = widthToUse
        layoutParams.marginStart = marginH1
    }

    private fun applyRtlMargins(
        timelineSideMargin: Int, marginH1: Int,
        layoutParams: RelativeLayout.LayoutParams
    ) {
        layoutParams.marginStart = timelineSideMargin
        layoutParams.marginEnd = marginH1
    }

    /**
     * Sound-track counterpart of onSubtrackViewsChanged: the views are always cleared, and
     * listeners are reattached after new ones are added.
     */
    private fun onEditorTracksChanged(amount: List<Subtrack>) {
        timelineView?.clearSoundViews()
        if (amount.isNotEmpty()) {
            ensureTimelineView(View.INVISIBLE)
            timelineView?.addSoundViews(amount)
            attachEditorSubtrackListeners()
        }
    }

    /**
     * VISIBLE enables editor-track updates and slides the strip up from its own height to 0 over
     * 250 ms. INVISIBLE disables updates and slides it down before hiding it. Any other value is
     * ignored, as is any call made before a view exists.
     */
    override fun setTimelineVisibility(visibility: Int) {
        timelineView?.let { timelineView ->
            val timelineLayout = timelineView.rootLayout
            if (visibility == View.VISIBLE) {
                timelineViewModel.setUpdateEditorTracksOnChange(true)
                this.timelineLayout?.visibility = View.VISIBLE
                onTimelineReset2()
                setTimelineEnabled(true)
                timelineLayout.visibility = View.VISIBLE
                // A height of 0 means the layout has not been measured yet, so animating now would
                // slide from 0 to 0.
                if (timelineLayout.height != 0) {
                    val translateAnim = ObjectAnimator
                        .ofFloat(timelineLayout, View.TRANSLATION_Y, timelineLayout.height.toFloat(), 0f)
                    translateAnim.duration = 250L
                    translateAnim.start()
                    timelineView.refreshLayout()
                } else {
                    // The height is not known yet, so slide in once the layout has been measured
                    val vto = timelineLayout.viewTreeObserver
                    vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // The listener removes itself first, so the slide-in runs on only one
                            // pre-draw pass.
                            timelineLayout.viewTreeObserver.removeOnPreDrawListener(this)
                            val translateAnim = ObjectAnimator
                                .ofFloat(timelineLayout, View.TRANSLATION_Y, timelineLayout.height.toFloat(), 0f)
                            translateAnim.duration = 250L
                            translateAnim.start()
                            timelineView.refreshLayout()
                            return true
                        }
                    })
                }
            } else if (visibility == View.INVISIBLE) {
                timelineViewModel.setUpdateEditorTracksOnChange(false)
                this.timelineLayout?.visibility = View.VISIBLE
                setTimelineEnabled(false)
                // The slide-out runs only when the strip is currently visible; the INVISIBLE state
                // is set in the animation's completion runnable, so the strip stays drawn while
                // moving.
                if (timelineLayout.visibility == View.VISIBLE) {
                    timelineView.stopScroll()
                    val translateAnim = ObjectAnimator.ofFloat(
                        timelineLayout, View.TRANSLATION_Y,
                        0f, timelineLayout.height.toFloat()
                    )
                    translateAnim.duration = 250L

                    val animationManager = ViewAnimator()
                    animationManager.addAnimation(translateAnim, Runnable {
                        timelineLayout.visibility =
                            View.INVISIBLE
                    })
                    animationManager.playNext()
                }
            }
        }

    }

    /**
     * Same rule as the initial limit setup in createTimeLineView, but null limits clear the
     * restriction with -1L instead of triggering a refresh.
     */
    private fun applyRecordLimit(timelineView: TimelineView, limits: Limits?) {
        if (limits != null) {
            val isFreeAccount = isFreeAccount()
            timelineView.setRecordingLimit(
                if (isFreeAccount) limits.recordingDurationMillis
                    ?: -1L else -1L
            )
        } else {
            timelineView.setRecordingLimit(-1L)
        }
    }

    /**
     * While playing, the toolbar is set through disableToolbar(false) and the lock buttons are
     * hidden. On stop, button states are refreshed only when no collaboration seek is pending.
     */
    private fun onRecordingPlayStateChanged(timelineView: TimelineView, playing: Boolean) {
        if (playing) {
            timelineView.editingBar.disableToolbar(false)
            this.timelineView?.setLockButtonsVisible(false)
        } else {
            if (!collaborationSeeking) {
                timelineView.editingBar.updateButtonStates()
                this.timelineView?.setLockButtonsVisible(!collaboration.store.value.isOn)
            }
        }
    }

    /**
     * Decides the dialog mode and anchor for a tapped subtrack. The full mode needs the current
     * index in (location, location+length] and an editable change type. Example: location 10,
     * length 5 admits indices 11 to 15, but not 10.
     */
    private fun selectSubtrackForEdit(view: View) {
        val subtrackView = view as SubtrackView
        val frameIndicatorView = timelineView?.getFrameIndicatorView()
        val subtrack: Subtrack = subtrackView.subtrack
        val currentFrameIndex = recording.store.value.currentFrameIndex.toLong()
        // Hide changes are never editable here. Size changes qualify only for text, shape and
        // custom shape objects, and show changes only for custom shapes.
        val canEditAtFrame = subtrack.changeType != SubtrackChangeType.VisibilityHide
                && (subtrack.changeType != SubtrackChangeType.Size
                || subtrack.objectType == SubtrackObjectType.Text
                || subtrack.objectType == SubtrackObjectType.Shape
                || subtrack.objectType == SubtrackObjectType.CustomShape)
                && (subtrack.changeType != SubtrackChangeType.VisibilityShow
                || subtrack.objectType == SubtrackObjectType.CustomShape)
        var anchor: View? = view
        var mode: ShowMode
        if (currentFrameIndex > subtrack.visualRange.location && currentFrameIndex
            <= subtrack.visualRange.location + subtrack.visualRange.length && canEditAtFrame
        ) {
            mode = ShowMode.ShowModeAll
            anchor = frameIndicatorView
        } else {
            mode = ShowMode.ShowModeDelete
            // Sound subtracks always get the full mode anchored at the frame indicator, even
            // outside their visual range.
            if (view is SoundSubtrackView) {
                mode = ShowMode.ShowModeAll
                anchor = frameIndicatorView
            }
        }
        // If the frame indicator is missing, the anchor is null and neither the selection nor the
        // dialog is applied.
        if (anchor != null) {
            trackEditor.setEditorSelectedSubtrack(SubtrackSelection(subtrack, true, true, true, true))
            showEditDialog(anchor, mode)
        }
    }

    /**
     * Computes the frames to share: the selection when active, otherwise the whole recording, then
     * clips to framesCount. Example: anchor 8, current 3, 6 frames gives start 3 and length 6,
     * clipped to 3. Anchor 8, current 7 gives length -1, which reports a selection error.
     */
    override fun onSelectionModeChanged(isInSelectionMode: Boolean) {
        val timelineView = timelineView
        if (timelineView != null) {
            val activity = activityRef.get()
            if (activity != null) {
                val vm = ViewModelProvider(
                    activity, ViewModelFactory.getInstance()
                )[TimelineViewModel::class.java]
                val slideId = slides.store.value.currentId
                val totalFramesCount = recording.store.value.framesCount
                val range: Pair<Int, Int>
                if (isInSelectionMode) {
                    val recFrame = timelineView.getCurrentFrame()
                    val startFrame =
                        min(anchorFrame, recFrame).toInt()
                    val len =
                        (max(anchorFrame + 1, recFrame + 1) -
                                startFrame).toInt()
                    range = Pair(startFrame, len)
                } else {
                    range = Pair(0, totalFramesCount)
                }
                val startFrame: Int = range.first
                var len: Int = range.second
                if (startFrame + len > totalFramesCount) {
                    len = totalFramesCount - startFrame
                    if (len <= 0) {
                        vm.reportSelectionError()
                        return
                    }
                }
                // While the try-it-now intro is active, the subscription dialog replaces sharing.
                // Otherwise sharing proceeds only when an autosave file path is stored.
                if (isTryItNowActive()) {
                    showSubscriptionDialog()
                } else {
                    val saveFiles = ApplicationPreferences.getInstance().projectSavePaths
                    val autoSave = saveFiles?.autoSaveFile
                    autoSave?.also {
                        val fileObject = createProjectObject(it)
                        vm.shareSlideVideo(
                            fileObject, activity, slideId, len, startFrame
                        )
                    }
                }
            }
        }
    }

    /**
     * Disables the selection again after setTimelineVisibility, which already disabled it on the
     * INVISIBLE path when a view exists.
     */
    private fun hideTimeline() {
        setTimelineVisibility(View.INVISIBLE)
        setTimelineEnabled(false)
    }

    /**
     * Example: with 30 frames, only current index 29 counts as the last frame.
     */
    private val isAtLastFrame: Boolean
        /**
         * @return true if currently on the last frame (or the recording is empty), false otherwise
         */
        get() {
            val curFrameIndex = recording.store.value.currentFrameIndex
            val totalFramesCount = recording.store.value.framesCount
            return curFrameIndex == totalFramesCount - 1 || curFrameIndex == 0 && totalFramesCount == 0
        }

    /**
     * Reads isIntroShown from the activity-scoped TryItNowViewModel; returns false when the
     * activity is gone.
     */
    private fun isTryItNowActive(): Boolean {
        val activity = activityRef.get()
        if (activity != null) {
            val tryItNowViewModel: ITryItNowViewModel = ViewModelProvider(
                activity, ViewModelFactory.getInstance()
            )[TryItNowViewModel::class.java]
            return tryItNowViewModel.isIntroShown
        }
        return false
    }

    /**
     * Horizontal overlap uses strict bounds. Example: a tapped view spanning 100–200 lifts a
     * sibling at 150–250 but not one at 200–300, whose edge only touches.
     */
    private fun bringOverlappingToFront(viewTapped: View, viewGroup: ViewGroup?) {
        if (viewGroup != null) {
            for (i in 0 until viewGroup.childCount) {
                val v = viewGroup.getChildAt(i)
                if (viewTapped != v && v.left < viewTapped
                        .right && v.right > viewTapped.left
                ) {
                    v.bringToFront()
                }
            }
        }
    }

    /**
     * Bound to the activity lifecycle, so the workspace margin and editing-bar state follow
     * setting changes for the life of the activity.
     */
    private fun observeWorkspaceChange() {
        val activity = activityRef.get()
        if (activity != null) {

            val workspaceFlow = whiteboardSdk.settings.store
                .map { it.userWorkspace }
                .distinctUntilChanged()

            workspaceFlow.asLiveData().observe(activity) { workspace ->
                onWorkspaceChanged(workspace)
            }
        }
    }

    /**
     * The long press on the main timeline container opens the whole-timeline edit dialog through
     * onSubtrackLongPress; it is reinstalled whenever graphic views are rebuilt.
     */
    private fun attachEditLongClick() {
        val currentTimelineView = timelineView
        if (currentTimelineView != null) {
            val iTimelineScrollMonitor = currentTimelineView.getMainTimeLineContainer()
            iTimelineScrollMonitor.setOnLongClickListener { longPressedView ->
                onSubtrackLongPress(
                    currentTimelineView, longPressedView
                )
            }
        }
    }

    companion object
}
