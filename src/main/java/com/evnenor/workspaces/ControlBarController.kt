/*
 * Drives a floating bar of recording, playback and slide controls: it routes taps to recording,
 * slide, action and microphone services fetched from a Hilt entry point, and mirrors their store
 * state in the views' labels, enabled and selected flags. Store fields reach the views as LiveData
 * observed in the activity's lifecycle, alongside a timeline view model and a freemium-limits view
 * model. Fitting the bar runs through updateBarLayout, which is triggered by container width
 * changes, by applyConfiguration and by the posted refreshButtons/refreshLayout. When width is
 * short, it collapses buttons or merges leftLayout and rightLayout. Starting a recording passes
 * through the audio permission, a limit status, account rules and an overwrite confirmation, in
 * that order. clearListeners undoes the receiver and listener registrations and nulls
 * fragmentManager, after which dialog requests do nothing.
 */
package com.evnenor.workspaces

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.evnenor.analytics.AnalyticsParametersKeys
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ControlBarLayoutBinding
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel
import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.freemiumLimits.limits.LimitType
import com.evnenor.freemiumLimits.ui.LimitReachedDialog
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.animations.IResizeAnimation
import com.evnenor.gui.animations.ResizeAnimation2D
import com.evnenor.gui.animations.TranslateXAnimation
import com.evnenor.gui.animations.TranslateYAnimation
import com.evnenor.gui.dialogs.RecordSettingsDialog
import com.evnenor.gui.events.IOnTwoStateDecisionListener
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.enums.AccountType
import com.evnenor.templates.viewmodels.TemplateCatalogViewModel
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility
import com.evnenor.utility.TimeUtility
import com.evnenor.utility.ViewUtility
import com.evnenor.utility.permissions.PermissionsUtility
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.extension.send
import com.weltaren.animationscreen.goldenplay.views.GoldenPlayDialog
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.microphone.viewmodel.IMicrophoneControlViewModel
import com.weltaren.animationscreen.slidesorter.views.SorterCustomDialog
import com.weltaren.animationscreen.timeline.TimelineController
import com.weltaren.animationscreen.timeline.TimelineViewModel
import com.weltaren.animationscreen.timeline.interfaces.ITimelineController
import com.weltaren.animationscreen.timeline.utility.getTimeRateLabelRes
import com.weltaren.animationscreen.timeline.views.TimelineSpeedControlDialog
import com.weltaren.common.ExplainApplication
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.common.featureaccess.Feature
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingMode
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import dagger.hilt.android.EntryPointAccessors
import java.util.Locale
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Controls the bar built from ControlBarLayoutBinding and listens to its container's layout so
 * that width changes refit the bar. fragmentManager is a nullable var because clearListeners sets
 * it to null, and every dialog path checks it first.
 */
class ControlBarController(
    internal val activity: FragmentActivity,
    private val binding: ControlBarLayoutBinding,
    private var fragmentManager: FragmentManager?,
    private val limitsViewModel: FreemiumLimitsViewModel,
    private val microphoneViewModel: IMicrophoneControlViewModel,
    private val windowSizeProvider: IWindowSizeProvider,
    private val templateCatalogViewModel: TemplateCatalogViewModel,
) : BarController<IControlBarConfiguration>(),
   View.OnLayoutChangeListener {

    /**
     * Each service below is fetched separately from the application's InjectionEntryPoint; Kotlin
     * runs these initializers in declaration order before the init block further down, so init can
     * already use them.
     */
    private val actions = EntryPointAccessors.fromApplication(
        ExplainApplication.getApplication(),
        InjectionEntryPoint::class.java
    ).actions

    internal val slides = EntryPointAccessors.fromApplication(
        ExplainApplication.getApplication(),
        InjectionEntryPoint::class.java
    ).slides

    internal val recording = EntryPointAccessors.fromApplication(
        ExplainApplication.getApplication(),
        InjectionEntryPoint::class.java
    ).recording

    private val collaboration = EntryPointAccessors.fromApplication(
        ExplainApplication.getApplication(),
        InjectionEntryPoint::class.java
    ).collaboration

    private val voiceChat = EntryPointAccessors.fromApplication(
        ExplainApplication.getApplication(),
        InjectionEntryPoint::class.java
    ).voiceChat

    private val whiteboardSdk = EntryPointAccessors.fromApplication(
        ExplainApplication.getApplication(),
        InjectionEntryPoint::class.java
    ).whiteboardSdk

    private val projectEditor = EntryPointAccessors.fromApplication(
        ExplainApplication.getApplication(),
        InjectionEntryPoint::class.java
    ).projectEditor

    private val trackEditor = EntryPointAccessors.fromApplication(
        ExplainApplication.getApplication(),
        InjectionEntryPoint::class.java
    ).trackEditor

    private val featureAccessProvider = EntryPointAccessors.fromApplication(
        ExplainApplication.getApplication(),
        InjectionEntryPoint::class.java
    ).featureAccessProvider

    /**
     * Handler on the binding context's main looper; updateTimeText, schedulePostButtonsRefresh and
     * scheduleRefreshLayout post through it so their view work runs after the current callback
     * returns.
     */
    private val mainHandler: Handler = Handler(binding.root.context.mainLooper)

    /**
     * Written by updateBarLayout; while false, updateSlideCounterState will not show the expanded
     * counter even for several slides.
     */
    private var slidesFitInBar: Boolean = true

    /**
     * Timeline helper for this activity; the record, close and limit-stop paths refresh or hide
     * the timeline through it.
     */
    private val timelineController: ITimelineController = TimelineController(activity)

    /**
     * Set in init from the platform's medium animation time and used as the duration of the resize
     * and merge animations (vertical and horizontal slides use a fixed 400 ms instead).
     */
    private var animationDurationMs: Int
    /**
     * Width of one button in pixels; starts from R.dimen.G1 and is replaced by
     * config.floatingWidth on every applyConfiguration. Most width budgets in updateBarLayout and
     * computeAvailableWidth are counted in multiples of it.
     */
    private var buttonSizePx: Int
    /**
     * Margin kept between the bar and the root's edges in updateBarLayout and
     * updateTimelinePosition, read from R.dimen.H1.
     */
    private var sideMarginPx: Int
    /**
     * True when the configuration's available features contain Microphone; updateMuteState leaves
     * imageTwo disabled while it is true.
     */
    private var microphoneAllowed: Boolean = false
    /**
     * The open slide sorter dialog or null; a non-null value blocks a second dialog in
     * showSlideSorter, and the dialog's dismiss listener clears it.
     */
    private var slideSorterDialog: SorterCustomDialog? = null
    /**
     * Last inViewOnlyMode passed to applyConfiguration, forwarded to the sorter dialog together
     * with the playback state.
     */
    private var viewOnlyMode: Boolean = false
    /**
     * While true, isRecordingHidden reports true; it is cleared once the frame count exceeds 1 or
     * applyConfiguration runs with the Recording feature enabled.
     */
    private var recordingPending: Boolean = false

    /**
     * Receives headset plug broadcasts; the standard "microphone" extra is 1 when the plugged
     * headset has a microphone, and only then is imageTwo's mute state recomputed. Unplugging and
     * headsets without a microphone cause no update.
     */
    private val micPluggedBroadcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val state = intent.getIntExtra("microphone", 0)
            if (state == 1) {
                updateMuteState()
            }
        }
    }

    /**
     * Attached to leftLayout: every layout pass of it recomputes leftLayout's horizontal position.
     */
    private val topLayoutChangeListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateTimelinePosition() }

    /**
     * Attached to rightLayout: re-places rightLayout without animation and then leftLayout, since
     * both positions depend on rightLayout's width.
     */
    private val bottomLayoutChangeListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            obtainScrollListener(isLeftHanded(), false)
            updateTimelinePosition()
        }

    /**
     * The layout listener is attached before rootView is set. readDimension waits for pre-draw because
     * sizes are unknown before the first measure.
     */
    init {
        val resources = binding.root.context.resources
        animationDurationMs = resources.getInteger(android.R.integer.config_mediumAnimTime)

        // The container listener goes first so container width changes reach onLayoutChange; from
        // here on rootView is the container and the layout code measures against its width.
        binding.container.addOnLayoutChangeListener(this)
        rootView = binding.container

        // The offsets are given in dp and scaled by display density into pixels, e.g. density 2.0
        // turns −51 into −102 px; frameTwo and the mirrored secondaryButton get the same four
        // offsets.
        val scale: Float = resources.displayMetrics.density
        val offsetLeft = (-51f * scale).toInt()
        val offsetRight = (60f * scale).toInt()
        val offsetVertical = (-8f * scale).toInt()
        DrawablesItemConstantSizeKeeper.keepConstantSize(
            binding.frameTwo,
            offsetLeft,
            offsetRight,
            offsetVertical,
            offsetVertical
        )

        DrawablesItemConstantSizeKeeper.keepConstantSizeMirrored(
            binding.secondaryButton,
            offsetLeft,
            offsetRight,
            offsetVertical,
            offsetVertical
        )

        binding.leftLayout.addOnLayoutChangeListener(topLayoutChangeListener)
        binding.rightLayout.addOnLayoutChangeListener(bottomLayoutChangeListener)

        binding.imageThree.doOnPreDraw { it.readDimension() }
        binding.imageSix.doOnPreDraw { it.readDimension() }
        binding.imageFour.doOnPreDraw { it.readDimension() }
        binding.imageEight.doOnPreDraw { it.readDimension() }
        binding.frameOne.doOnPreDraw { it.readDimension() }

        buttonSizePx = resources.getDimensionPixelSize(R.dimen.G1)
        sideMarginPx = resources.getDimensionPixelSize(R.dimen.H1)

        registerViewModelEvents(activity)
        registerStoreViewModelEvents(activity)
        setupTooltips(binding.root.context)
        bindClickListeners()

        // Registered on the application context, so only clearListeners removes it; HEADSET_PLUG
        // is a sticky broadcast, so the receiver may get the current headset state right after
        // registering.
        ExplainApplication.getApplication().registerReceiver(micPluggedBroadcast, IntentFilter("android.intent.action.HEADSET_PLUG"))

        // Sets imageTwo's state before any configuration exists; applyMicrophoneConfig calls it
        // again once microphoneAllowed is known.
        updateMuteState()
        // Places rightLayout at once without animation; with toTheLeft false a phone puts it on
        // the far side and a tablet at the near side.
        obtainScrollListener(false, false)
        observeLimitEvents()
    }

    /**
     * Wires the bar's buttons to their handlers. The long-click handlers of imageSeven and
     * imageFive return true, so Android does not also deliver a normal click for the same press.
     */
    private fun bindClickListeners() {
        binding.imageSeven.setOnClickListener { onRecordClick() }
        binding.imageSeven.setOnLongClickListener { onRecordLongClick() }

        binding.secondaryButton.setOnClickListener { onRecordSettingsClicked() }
        binding.imageTen.setOnClickListener { onZoomCameraButtonClick() }
        binding.imageFive.setOnClickListener { onPlayPauseClick() }
        binding.imageFive.setOnLongClickListener {
            onGoldenPlayClicked()
        }
        binding.imageEight.setOnClickListener { onRewindButton() }
        binding.imageOne.setOnClickListener { onRecForwardButton() }
        // Tapping frameTwo only refreshes the timeline.
        binding.frameTwo.setOnClickListener { refreshTimelineView() }

        binding.imageThree.setOnClickListener { onAddSlideButton() }
        binding.imageFour.setOnClickListener { onNextSlideButton() }
        binding.imageSix.setOnClickListener { onPreviousSlideButton() }

        binding.frameOne.setOnClickListener { onSlideSorterClicked() }
        // frameOne and the expanded counter open the same sorter; showSlideSorter anchors it to
        // whichever is visible.
        binding.expandedSlideSorter.root.setOnClickListener { onSlideSorterClicked() }

        binding.imageTwo.setOnClickListener { onMicClicked() }
        binding.primaryButton.setOnClickListener { showSpeedDialog() }
    }

    /**
     * Shows the playback speed dialog anchored to primaryButton; after clearListeners
     * fragmentManager is null and nothing is shown.
     */
    private fun showSpeedDialog() {
        fragmentManager?.let {
            TimelineSpeedControlDialog.showDialog(it, binding.primaryButton, true)
        }
    }

    /**
     * Toggles recording from the store's snapshot at launch time. Starting hides the timeline and
     * continues in checkRecordingLimits; when not muted, RECORD_AUDIO is requested first and a
     * refusal leaves recording unstarted. Stopping ends the recording, refreshes the timeline and
     * reports to analytics.
     */
    private fun onRecordClick() {
        activity.lifecycleScope.launch {
            if (!recording.store.value.isRecording) {
                timelineController.setTimelineVisibility(View.INVISIBLE)

                if (!recording.store.value.isMuted) {
                    activity.permissionsBuilder(Manifest.permission.RECORD_AUDIO).build()
                        .send { result ->
                            if (result.allGranted()) {
                                checkRecordingLimits()
                            }
                        }
                } else {
                    checkRecordingLimits()
                }
            } else {
                recording.stopRecording()

                timelineController.refreshTimeline()

                AnalyticsUtility.notifyExportFinished()
            }
        }
    }

    /**
     * A long press does the same as a tap and consumes the press.
     */
    private fun onRecordLongClick(): Boolean {
        onRecordClick()
        return true
    }

    /**
     * Runs on every distinct frame count and from refreshSorter, and does nothing unless the
     * Recording feature is enabled. A count above 1 clears recordingPending. The time label then
     * shows the current frame capped by the duration limit, e.g. frame 2000 with an 1800-frame
     * limit is shown as 1800.
     */
    private fun onFrameCountChanged(frameCount: Int) {
        if (featureAccessProvider.isFeatureEnabled(Feature.Recording)) {
            if (recordingPending && frameCount > 1) {
                recordingPending = false
            }

            updateForFrameCount(frameCount)
            updateTimeText(
                clampFrameToLimit(
                    recording.store.value.currentFrameIndex
                )
            )
        }
    }

    /**
     * More than one frame while frameTwo is hidden posts refreshButtons to grow the recording
     * controls; one frame or none while frameTwo is visible posts refreshLayout to collapse them.
     * Posting runs the layout work after the current store callback returns.
     */
    private fun updateForFrameCount(frameCount: Int) {
        if (frameCount > 1) {
            if (!isRecordButtonVisible()) {
                schedulePostButtonsRefresh()
            }
        } else if (isRecordButtonVisible()) {
            scheduleRefreshLayout()
        }
    }

    /**
     * The move runs in the activity's lifecycle scope, while the analytics event is sent at once,
     * outside the coroutine, before the move completes.
     */
    private fun onPreviousSlideButton() {
        activity.lifecycleScope.launch {
            slides.previous()
        }

        AnalyticsUtility.notifyParameterChanged(AnalyticsParametersKeys.Previous)
    }

    /**
     * Seeks toward the end: the target is framesCount capped by clampFrameToLimit, e.g. 2500
     * frames with a 60000 ms limit at 30 fps seeks to frame 1800.
     */
    private fun onRecForwardButton() {
        activity.lifecycleScope.launch {
            val requestedFrame = recording.store.value.framesCount
            val clamped = clampFrameToLimit(requestedFrame)
            recording.seekToFrame(clamped)
        }
    }

    /**
     * Progress 0.0 is the start of the recording.
     */
    private fun onRewindButton() {
        activity.lifecycleScope.launch {
            recording.seekToProgress(0.0)
        }
    }

    /**
     * Called on every change of slide index or count; updates counter visibility, navigation
     * enabled state and labels, then asks an open sorter dialog to reload its slides.
     */
    private fun updateSlideState(currentSlideIndex: Int, newCount: Int) {
        updateSlideCounterState(newCount)
        updateNavigationButtons(currentSlideIndex, newCount)
        updateSlideText(currentSlideIndex, newCount)
        notifySorterUpdated()
    }

    /**
     * The sorter gets a flag that is true while recording or playing; the Status_Open event is
     * sent even when showSlideSorter declines to open a second dialog.
     */
    private fun onSlideSorterClicked() {
        showSlideSorter(
            recording.store.value.isRecording || recording.store.value.isPlaying,
            config.getAvailableFeatures()
        )

        AnalyticsUtility.notifyParameterChanged(AnalyticsParametersKeys.Status_Open)
    }

    private fun refreshTimelineView() {
        timelineController.refreshTimeline()
    }

    /**
     * Only flips the camera follow-zoom setting; imageTen's selected and enabled states come back
     * through the actions store observers.
     */
    private fun onZoomCameraButtonClick() {
        activity.lifecycleScope.launch {
            actions.toggleCameraIsFollowingZoom()
        }
    }

    /**
     * Runs when the merge slide ends: both halves lose their backgrounds, rootView gets one
     * background for the whole bar and the separator is shown. Left-handed layouts call
     * updateBarBackground instead of giving frameOne its own background. resetRecordBarState
     * reverses this.
     */
    private fun resetBackgrounds() {
        binding.rightLayout.setBackgroundResource(0)
        binding.leftLayout.setBackgroundResource(0)

        rootView.setBackgroundResource(R.drawable.g3)
        binding.imageTwo.setBackgroundResource(R.drawable.q2)

        if (isLeftHanded()) {
            updateBarBackground()
        } else {
            binding.frameOne.setBackgroundResource(R.drawable.q2)
        }

        binding.separator.visibility = View.VISIBLE
    }

    /**
     * Aligns the separator with rightLayout using its destination translation, so it lands where a
     * running slide will end; left-handed puts it on rightLayout's right edge (translation 0 and
     * width 200 gives 200), otherwise on its left edge.
     */
    private fun updateSeparatorPosition() {
        val p = getViewTranslationX(binding.rightLayout)
        binding.separator.translationX = if (isLeftHanded()) p + binding.rightLayout.width else p
    }

    /**
     * Used in compact mode: frameTwo takes the width left after the other buttons, counting two
     * fixed buttons plus one for each visible imageFive, imageTwo, secondaryButton, imageThree and
     * imageTen. With a 1000 px root, 48 px buttons and only imageFive and imageTwo visible, count
     * is 4 and the target is 1000 − 192 = 808 px.
     */
    private fun resizeFrameTwo() {
        var count = 2
        if (ViewUtility.isViewVisible(binding.imageFive)) count++
        if (ViewUtility.isViewVisible(binding.imageTwo)) count++
        if (ViewUtility.isViewVisible(binding.secondaryButton)) count++
        if (ViewUtility.isViewVisible(binding.imageThree)) count++
        if (ViewUtility.isViewVisible(binding.imageTen)) count++

        val target = rootView.width - count * buttonSizePx
        // The animation starts only when width or height differs, so repeated layout passes do not
        // restart it.
        if (target != binding.frameTwo.width || binding.frameTwo.layoutParams.height != buttonSizePx) {
            ViewUtility.animateSize(binding.frameTwo, target, buttonSizePx, animationDurationMs)
        }
    }

    /**
     * Gives leftLayout and rightLayout complementary backgrounds d3 and e3; which half gets which
     * swaps with handedness.
     */
    private fun updateLeftRightBackgrounds() {
        if (isLeftHanded()) {
            binding.leftLayout.setBackgroundResource(R.drawable.d3)
            binding.rightLayout.setBackgroundResource(R.drawable.e3)
        } else {
            binding.leftLayout.setBackgroundResource(R.drawable.e3)
            binding.rightLayout.setBackgroundResource(R.drawable.d3)
        }
    }

    private fun schedulePostButtonsRefresh() {
        mainHandler.post { refreshButtons() }
    }

    /**
     * Registers a one-shot observer on limitStatusEvent and then asks for the recording duration
     * check. The observer is added before the check so the status it triggers is received, and it
     * removes itself on its first value so later statuses from other checks never reach this
     * handler.
     */
    private fun checkRecordingLimits() {
        limitsViewModel.limitStatusEvent.observe(
            activity,
            object : Observer<LimitStatus> {
                override fun onChanged(value: LimitStatus) {
                    limitsViewModel.limitStatusEvent.removeObserver(this)

                    if (!value.isAllowed) {
                        // isHost is true when collaboration is off or this client is the host; a
                        // missing client counts as not host.
                        val isHost = !collaboration.store.value.isOn ||
                            collaboration.store.value.myClient?.isHost == true
                        startRecordingWithLimitCheck(isHost)
                    }
                }
            }
        )

        // The current frame index and frame rate are passed through TimeUtility.framesToMillisAt
        // to get the value checked against the limit.
        val currentFrameTimeMillis = TimeUtility.framesToMillisAt(
            recording.store.value.currentFrameIndex.toLong(),
            recording.store.value.framesPerSecond
        )

        limitsViewModel.checkRecordingDurationLimit(currentFrameTimeMillis)
    }

    private fun scheduleRefreshLayout() {
        mainHandler.post { refreshLayout() }
    }

    /**
     * Converts the duration limit into a last allowed frame, maxDuration × fps / 1000, e.g. 60000
     * ms at 30 fps gives 1800, and reports true when the current frame is at or beyond it; the
     * action runs only in that case. No limits, or no duration limit, returns false without
     * running it.
     */
    private fun isRecordingLimitReached(limitReachedAction: () -> Unit): Boolean {
        var limitReached = false
        limitsViewModel.limits.value?.let { limits ->
            limits.recordingDurationMillis?.let { maxDuration ->
                val maxFrame = (maxDuration.toLong() * recording.store.value.framesPerSecond / 1000f).toInt()

                if (recording.store.value.currentFrameIndex >= maxFrame) {
                    limitReached = true
                }
            }

            if (limitReached) {
                limitReachedAction()
            }
        }

        return limitReached
    }

    /**
     * Formats on the calling thread and posts only the assignment; the label is left alone when it
     * already shows the same text, which avoids a redundant setText.
     */
    private fun updateTimeText(framesNumber: Int) {
        val timeLabel = TimeUtility.formatDuration(framesNumber.toLong())
        mainHandler.post {
            if (!timeLabel.contentEquals(binding.labelTwo.text)) {
                binding.labelTwo.text = timeLabel
            }
        }
    }

    /**
     * Follows the timeline view model's selection; selected state, content description and tooltip
     * switch together so the accessibility text matches the drawn state.
     */
    private fun updateFrameTwoHighlight(highlight: Boolean) {
        binding.frameTwo.isSelected = highlight
        val contentDescription = if (highlight) {
            binding.frameTwo.context.getString(R.string.i3)
        } else {
            binding.frameTwo.context.getString(R.string.l3)
        }

        binding.frameTwo.contentDescription = contentDescription
        TooltipCompat.setTooltipWithDefaults(binding.frameTwo, contentDescription)
    }

    /**
     * Picks one of four messages from the two flags (both, only gtl, only stl, neither) and
     * appends the frame as a timecode in parentheses followed by a period.
     */
    private fun buildOverwriteMessage(gtl: Boolean, stl: Boolean, currentFrame: Long): String {
        val message: String
        val context = activity

        message = if (gtl && stl) {
            context.getString(R.string.Xe)
        } else if (gtl) {
            context.getString(R.string.We)
        } else if (stl) {
            context.getString(R.string.Ye)
        } else {
            context.getString(R.string.Ve)
        }

        return message + " (" + TimeUtility.formatFramesAsTimecode(currentFrame) + ")."
    }

    /**
     * Places leftLayout horizontally: centred in the window rather than only in rootView, then
     * kept clear of rightLayout and the root edges. A position is computed only when the bar is
     * not compact and rootView has a size.
     */
    private fun updateTimelinePosition() {
        if (!isCompactMode() && (rootView.width + rootView.height) > 0) {
            // Centre inside rootView, e.g. a 1000 px root and a 400 px leftLayout give 300.
            val targetX = rootView.width / 2 - binding.leftLayout.width / 2

            val location = IntArray(2)
            rootView.getLocationInWindow(location)
            val left = location[0]

            // Window correction: half of rootView's left offset is removed and half of any window
            // space right of rootView is added. With a 1200 px window and rootView at x 100 and
            // 1000 px wide, extraSpace is 100, so 300 − 50 + 50 = 300.
            val extraSpace = windowSizeProvider.getWindowSize() - (rootView.width + left)
            var translationX = targetX - left / 2
            if (extraSpace > 0) {
                translationX += extraSpace / 2
            }

            val availableWidth = if (isSlidingOut()) 0 else sideMarginPx

            // Left-handed, leftLayout must start past rightLayout's width plus the margin;
            // right-handed, if it would reach into rightLayout plus the margin, it is placed just
            // left of rightLayout's x.
            if (isLeftHanded()) {
                translationX = max(translationX, binding.rightLayout.width + availableWidth)
            } else if (binding.leftLayout.width + translationX > rootView.width - binding.rightLayout.width - availableWidth) {
                translationX = binding.rightLayout.x.toInt() - binding.leftLayout.width - availableWidth
            }

            // It never extends past the root's right edge less the margin.
            translationX = min(translationX, rootView.right - binding.leftLayout.width - availableWidth)

            // RTL mirrors the value by negation; LTR clamps it to 0 or more.
            translationX = if (rootView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                -translationX
            } else {
                translationX.coerceAtLeast(0)
            }

            if (isSlidingOut()) {
                val animation = binding.leftLayout.animation as TranslateXAnimation
                if (abs(animation.toX - translationX.toFloat()) > 0.005f) {
                    animation.toX = translationX.toFloat()
                }
            } else {
                // Written only when it differs by more than 0.005 px.
                if (abs(binding.leftLayout.translationX - translationX.toFloat()) > 0.005f) {
                    binding.leftLayout.translationX = translationX.toFloat()
                }
            }
        } else if (!isSlidingOut()) {
            // Compact or unmeasured: left-handed, leftLayout starts where rightLayout's children
            // end; otherwise at 0.
            binding.leftLayout.translationX = if (isLeftHanded()) sumChildWidths(binding.rightLayout).toFloat() else 0f
        }
    }

    /**
     * Static tooltips are set once here; the four calls at the end set the state-dependent
     * descriptions of secondaryButton, imageTwo, imageFive and imageSeven, which are set again
     * whenever those states change.
     */
    private fun setupTooltips(context: Context) {
        TooltipCompat.setTooltipWithDefaults(binding.imageEight, context.getString(R.string.k3))
        TooltipCompat.setTooltipWithDefaults(binding.imageOne, context.getString(R.string.h3))
        TooltipCompat.setTooltipWithDefaults(binding.imageTen, context.getString(R.string.g3))
        TooltipCompat.setTooltipWithDefaults(binding.frameTwo, context.getString(R.string.l3))
        TooltipCompat.setTooltipWithDefaults(binding.imageSix, context.getString(R.string.Sd))
        TooltipCompat.setTooltipWithDefaults(binding.frameOne, context.getString(R.string.m3))
        TooltipCompat.setTooltipWithDefaults(binding.expandedSlideSorter.root, context.getString(R.string.m3))
        TooltipCompat.setTooltipWithDefaults(binding.imageThree, context.getString(R.string.f3))
        TooltipCompat.setTooltipWithDefaults(binding.imageFour, context.getString(R.string.Ta))

        updateRecordDescription()
        updateMicDescription()
        updateLeftButtonDescription()
        updatePlayButtonDescription()
    }

    /**
     * primaryButton's label follows the store's TimeRate through getTimeRateLabelRes.
     */
    private fun setTimeRateText(rate: TimeRate) {
        binding.primaryButton.setText(rate.getTimeRateLabelRes())
    }

    /**
     * Does nothing while the Recording feature is enabled. Otherwise the recording controls are
     * set GONE directly, without animation, and imageTwo stays visible only during collaboration
     * when isSlideInsertionVisible is false. updateBarLayout and applyLayoutConfig call it last,
     * so their resizes cannot leave those controls visible.
     */
    private fun hideRecordingControls() {
        if (featureAccessProvider.isFeatureEnabled(Feature.Recording)) {
            return
        }

        binding.imageSeven.visibility = View.GONE
        binding.secondaryButton.visibility = View.GONE
        binding.imageOne.visibility = View.GONE
        binding.imageFive.visibility = View.GONE
        binding.imageEight.visibility = View.GONE
        binding.primaryButton.visibility = View.GONE
        binding.frameTwo.visibility = View.GONE
        binding.dividerOne.visibility = View.GONE
        binding.imageTen.visibility = View.GONE

        binding.imageTwo.visibility = if (collaboration.store.value.isOn && !config.isSlideInsertionVisible()) View.VISIBLE else View.GONE
        binding.imageTwo.setBackgroundResource(R.drawable.u2)
    }

    /**
     * microphoneAllowed is updated before updateMuteState reads it; when it is true the microphone
     * view model is also set to muted.
     */
    private fun applyMicrophoneConfig(configuration: IControlBarConfiguration) {
        microphoneAllowed = configuration.getAvailableFeatures().contains(ProjectEditingFeature.Microphone)
        updateMuteState()

        if (microphoneAllowed) {
            microphoneViewModel.setMuted(true)
        }
    }

    /**
     * An expanded timeline is refreshed and made non-interactive, and nothing else happens;
     * otherwise a timeline in selection mode is refreshed and hidden, and any other state is left
     * untouched.
     */
    fun closeTimeline() {
        if (timelineController.isTimelineExpanded()) {
            timelineController.refreshTimeline()
            timelineController.setInteractionEnabled(false)
            return
        }

        if (timelineController.isSelectionMode()) {
            timelineController.refreshTimeline()
            timelineController.setTimelineVisibility(View.INVISIBLE)
        }
    }

    /**
     * Grows the recording controls back once there is something to play; returns at once while
     * frameTwo is visible. A button is grown only where its configuration flag is false, the same
     * rule applyLayoutConfig uses to show it, and backgrounds follow the same flags. frameTwo
     * grows to two button widths, and updateBarLayout then refits, possibly collapsing some of
     * what was just grown.
     */
    fun refreshButtons() {
        if (isRecordButtonVisible()) return

        val configuration = config
        val forwardRewindVisible = configuration.isForwardRewindVisible()

        if (!forwardRewindVisible) {
            resizeButtonAnimated(binding.imageFive, buttonSizePx)
        }

        if (!configuration.isCameraControlVisible()) {
            resizeButtonAnimated(binding.secondaryButton, buttonSizePx)
        }

        val zoomVisible = configuration.isZoomVisible()
        if (!zoomVisible) {
            resizeButtonAnimated(binding.imageOne, buttonSizePx)
            resizeButtonAnimated(binding.imageEight, buttonSizePx)
        }

        if (!isCompactMode()) {
            binding.leftLayout.setBackgroundResource(R.drawable.f3)
        }

        val slideInsertionVisible = configuration.isSlideInsertionVisible()
        binding.imageTwo.setDirectionalBackground(R.drawable.t2, R.drawable.s2)

        binding.dividerOne.visibility = if (!slideInsertionVisible) View.VISIBLE else View.GONE

        val redoVisible = configuration.isRedoVisible()
        if (configuration.isForwardRewindVisible() && zoomVisible && !redoVisible) {
            binding.imageTen.setDirectionalBackground(R.drawable.s2, R.drawable.t2)
        } else {
            binding.imageTen.setBackgroundResource(R.drawable.q2)
        }

        if (zoomVisible && forwardRewindVisible && redoVisible && configuration.isUndoVisible()) {
            if (!slideInsertionVisible) {
                binding.frameTwo.setDirectionalBackground(R.drawable.s2, R.drawable.t2)
            } else {
                binding.frameTwo.setBackgroundResource(R.drawable.v2)
            }
        } else if (!slideInsertionVisible) {
            binding.frameTwo.setBackgroundResource(R.drawable.q2)
        } else {
            binding.frameTwo.setDirectionalBackground(R.drawable.t2, R.drawable.s2)
        }

        resizeButtonAnimated(binding.frameTwo, buttonSizePx * 2)
        updateBarLayout()
    }

    /**
     * Skipped in compact mode. Otherwise leftLayout has a background only while at least one of
     * the six listed controls is visible, and the drawable depends on whether frameTwo is visible.
     */
    private fun updateBarBackground() {
        if (isCompactMode()) return

        if (binding.imageEight.visibility == View.VISIBLE ||
            binding.imageOne.visibility == View.VISIBLE ||
            binding.imageTwo.visibility == View.VISIBLE ||
            binding.secondaryButton.visibility == View.VISIBLE ||
            binding.frameTwo.visibility == View.VISIBLE ||
            binding.imageTen.visibility == View.VISIBLE
        ) {
            binding.leftLayout.setBackgroundResource(
                if (isRecordButtonVisible()) R.drawable.f3 else R.drawable.f
            )
        } else {
            binding.leftLayout.setBackgroundResource(0)
        }
    }

    /**
     * Opens at most one sorter dialog; the sorter views stay selected while it is open. The anchor
     * is the expanded counter's text when that counter is visible, else frameOne, and a reopen
     * evaluates it again since the counter can be shown or hidden meanwhile. The dismiss listener
     * clears the selection and slideSorterDialog, which lets the next click open a new dialog.
     */
    private fun showSlideSorter(isRecordingOrPlaying: Boolean, disabledFeatures: List<ProjectEditingFeature>) {
        if (slideSorterDialog == null && fragmentManager != null) {
            binding.expandedSlideSorter.root.isSelected = true
            binding.frameOne.isSelected = true

            binding.expandedSlideSorter.slideNumberText.isSelected = true
            binding.expandedSlideSorter.slideSorterIcon.isSelected = true

            val dialog = SorterCustomDialog()

            val anchor = if (binding.expandedSlideSorter.root.visibility == View.VISIBLE) {
                binding.expandedSlideSorter.slideNumberText
            } else {
                binding.frameOne
            }

            dialog.setAnchorView(anchor)
            dialog.setPlaybackState(isRecordingOrPlaying, viewOnlyMode)
            dialog.setDisabledFeatures(disabledFeatures)
            dialog.setDismissListener {
                binding.expandedSlideSorter.root.isSelected = false
                binding.frameOne.isSelected = false
                slideSorterDialog = null
            }
            dialog.setReopenListener {
                val reopenAnchor = if (binding.expandedSlideSorter.root.visibility == View.VISIBLE) {
                    binding.expandedSlideSorter.slideNumberText
                } else {
                    binding.frameOne
                }
                dialog.setAnchorView(reopenAnchor)
                dialog.reopen()
            }
            // fragmentManager was checked to be non-null at the top of this block.
            dialog.show(fragmentManager!!, null)
            slideSorterDialog = dialog
        }
    }

    /**
     * Switches from frameOne to the expanded counter: previous and next grow to one button, the
     * expanded sorter to two, and frameOne collapses; an open sorter dialog is re-anchored to the
     * expanded sorter only after that collapse finishes. The plain count in labelOne is hidden.
     */
    private fun showSlideCounter() {
        resizeButtonAnimated(binding.imageSix, buttonSizePx)
        resizeButtonAnimated(binding.imageFour, buttonSizePx)
        resizeButtonAnimated(binding.expandedSlideSorter.root, buttonSizePx * 2)
        collapseButton(binding.frameOne) {
            slideSorterDialog?.setAnchorView(binding.expandedSlideSorter.root)
            slideSorterDialog?.refreshAnchor()
        }

        binding.labelOne.visibility = View.GONE
        binding.dividerTwo.visibility = View.VISIBLE
        binding.imageThree.setBackgroundResource(R.drawable.q2)
    }

    /**
     * Overwrite and Insert have their own labels and any other mode shares the third; the
     * description is refreshed right after so the tooltip matches the label.
     */
    private fun updateRecordModeLabel() {
        val mode = recording.store.value.mode

        @StringRes val resId = if (mode == RecordingMode.Overwrite) {
            R.string.ff
        } else if (mode == RecordingMode.Insert) {
            R.string.df
        } else {
            R.string.ef
        }

        binding.secondaryButton.setText(resId)
        updateRecordDescription()
    }

    /**
     * Next is disabled on the last slide and previous on the first, e.g. index 2 of 3 disables
     * next only; requests go through buttonsDisablingService, not isEnabled directly.
     */
    private fun updateNavigationButtons(currentSlideIndex: Int, slidesCount: Int) {
        buttonsDisablingService.requestEnabled(binding.imageFour, currentSlideIndex + 1 != slidesCount)
        buttonsDisablingService.requestEnabled(binding.imageSix, currentSlideIndex != 0)
    }

    /** Fits the bar to its current width again (run by the pre-draw update). */
    fun updateLayout() = updateBarLayout()

    /**
     * Fits the buttons into rootView's width by estimating the width they need and shedding groups
     * until the estimate fits; each step compares the estimate with viewSize, subtracts what it
     * hides, and grows the same buttons back when there is room. The order is the slide counter (3
     * buttons), imageOne and imageEight (2), then imageThree, imageTwo, secondaryButton, imageFive
     * and imageTen one at a time, merging the two halves instead where merging saves enough.
     */
    private fun updateBarLayout() {
        val viewSize = rootView.width
        // The starting estimate depends on the workspace, e.g. 15 × 48 = 720 px in the Normal
        // workspace.
        var layoutSize = computeAvailableWidth()

        // A second cutout rectangle adds its width to the estimate.
        val displayCutout = insets?.displayCutout
        if (displayCutout != null && displayCutout.boundingRects.size > 1) {
            layoutSize += displayCutout.boundingRects[1].width()
        }

        // Width gained when the left and right bars are merged into one
        val mergeOffset = getDoubleButtonSize() - getHalfOffset()
        // mergeOffset equals buttonSizePx / 1.5 truncated, e.g. 96 − 64 = 32 px for 48 px buttons;
        // in compact mode that saving has already been taken, so it comes off the estimate.
        if (isCompactMode()) {
            layoutSize -= mergeOffset
        }

        // The margin counts only in this check and the next. When too narrow, the counter's three
        // buttons are dropped and slidesFitInBar turns false until a wider pass sets it again.
        // E.g. viewSize 700, margin 16 and estimate 720: 700 < 736, so the estimate becomes 576.
        if (viewSize < sideMarginPx + layoutSize) {
            layoutSize -= buttonSizePx * 3
            if (isSlideCounterVisible()) {
                hideSlideCounter()
            }
            slidesFitInBar = false
        } else {
            slidesFitInBar = true
            updateSlideCounterState(slides.store.value.count)
        }

        // In that example 700 < 592 is false, so imageOne and imageEight stay; in a narrower bar
        // they collapse and imageFive's background changes with them.
        if (viewSize < sideMarginPx + layoutSize) {
            layoutSize -= buttonSizePx * 2
            collapseButton(binding.imageOne)
            collapseButton(binding.imageEight)

            if (isCompactMode() && isLeftHanded()) {
                binding.imageFive.setBackgroundResource(R.drawable.T1)
            } else {
                binding.imageFive.setDirectionalBackground(R.drawable.s2, R.drawable.t2)
            }
        } else {
            // With room, imageOne and imageEight grow back only when frameTwo is visible and the
            // zoom flag is false, the rule applyLayoutConfig uses to show them.
            if (isRecordButtonVisible() && !config.isZoomVisible()) {
                resizeButtonAnimated(binding.imageOne, buttonSizePx)
                resizeButtonAnimated(binding.imageEight, buttonSizePx)
            }

            if (config.isZoomVisible()) {
                binding.imageFive.setDirectionalBackground(R.drawable.s2, R.drawable.t2)
            } else {
                binding.imageFive.setBackgroundResource(R.drawable.T1)
            }
        }

        // Without frameTwo, three button widths leave the estimate.
        if (!isRecordButtonVisible()) {
            layoutSize -= buttonSizePx * 3
        }

        // From here on the margin is not counted, and a positive layoutSize − viewSize means
        // overflow. Merging is chosen when not compact and viewSize + mergeOffset > layoutSize;
        // with viewSize 700 and mergeOffset 32, an estimate of 720 merges while 740 collapses
        // imageThree instead.
        if (layoutSize - viewSize > 0) {
            val itemSize: Int
            if (!isCompactMode() && viewSize + mergeOffset > layoutSize) {
                setMergedLayout(true)
                itemSize = mergeOffset
            } else {
                collapseButton(binding.imageThree)
                if (isCompactMode()) {
                    binding.frameOne.setDirectionalBackground(R.drawable.t2, R.drawable.s2)
                } else {
                    binding.frameOne.setBackgroundResource(R.drawable.v2)
                }
                itemSize = buttonSizePx
            }
            layoutSize -= itemSize
        } else if (!config.isMicrophoneVisible()) {
            resizeButtonAnimated(binding.imageThree, buttonSizePx)
            if (isCompactMode()) {
                binding.frameOne.setBackgroundResource(R.drawable.q2)
            } else {
                binding.frameOne.setDirectionalBackground(R.drawable.s2, R.drawable.t2)
            }
        } else {
            // imageThree is GONE when isMicrophoneVisible is true (see applyLayoutConfig), so its
            // width comes off the estimate.
            layoutSize -= buttonSizePx
        }

        // Same test for imageTwo; collapsing it hides dividerOne once the animation finishes.
        if (layoutSize - viewSize > 0) {
            if (!isCompactMode() && viewSize + mergeOffset > layoutSize) {
                setMergedLayout(true)
                layoutSize -= mergeOffset
            } else {
                collapseButton(binding.imageTwo) {
                    binding.dividerOne.visibility = View.GONE
                }
                layoutSize -= buttonSizePx
            }
        } else if (!config.isSlideInsertionVisible()) {
            resizeButtonAnimated(binding.imageTwo, buttonSizePx)
            binding.dividerOne.visibility = if (isRecordButtonVisible()) View.VISIBLE else View.GONE
        } else {
            // imageTwo is GONE when isSlideInsertionVisible is true, so its width comes off.
            layoutSize -= buttonSizePx
        }

        if (isRecordButtonVisible()) {
            // secondaryButton is shed without a merge option; with room it grows back only when
            // the camera control flag is false.
            if (layoutSize - viewSize > 0) {
                collapseButton(binding.secondaryButton)
                layoutSize -= buttonSizePx
            } else if (!config.isCameraControlVisible()) {
                resizeButtonAnimated(binding.secondaryButton, buttonSizePx)
            }

            // imageFive and then imageTen follow the same merge-or-collapse rule as imageThree.
            if (layoutSize - viewSize > 0) {
                val itemSize: Int
                if (!isCompactMode() && viewSize + mergeOffset > layoutSize) {
                    setMergedLayout(true)
                    itemSize = mergeOffset
                } else {
                    collapseButton(binding.imageFive)
                    itemSize = buttonSizePx
                }
                layoutSize -= itemSize
            } else if (!config.isForwardRewindVisible()) {
                resizeButtonAnimated(binding.imageFive, buttonSizePx)
            }

            if (layoutSize - viewSize > 0) {
                val itemSize: Int
                if (!isCompactMode() && viewSize + mergeOffset > layoutSize) {
                    setMergedLayout(true)
                    itemSize = mergeOffset
                } else {
                    collapseButton(binding.imageTen)
                    itemSize = buttonSizePx
                }
                layoutSize -= itemSize
            } else if (!config.isUndoVisible()) {
                resizeButtonAnimated(binding.imageTen, buttonSizePx)
            }
        }

        // Undoes a merge when compact and the spare width exceeds mergeOffset, e.g. viewSize 700,
        // estimate 600 and mergeOffset 32 gives 100 > 32.
        if (isCompactMode() && viewSize - layoutSize > mergeOffset) {
            setMergedLayout(false)
        }

        // hideRecordingControls runs after all resizes so that, without the Recording feature,
        // grown controls end up hidden; leftLayout's position is then recomputed for the new
        // layout.
        hideRecordingControls()
        updateTimelinePosition()
    }

    /**
     * stopEvent refreshes the timeline; a change of limits recomputes the time label with the new
     * cap.
     */
    private fun observeLimitEvents() {
        limitsViewModel.stopEvent.observe(activity) {
            timelineController.refreshTimeline()
        }
        limitsViewModel.limits.observe(activity) {
            updateTimeText(clampFrameToLimit(recording.store.value.currentFrameIndex))
        }
    }

    /**
     * The expanded counter appears only for two or more slides and when updateBarLayout found
     * room; one slide or none hides it.
     */
    private fun updateSlideCounterState(slidesCount: Int) {
        if (slidesCount > 1) {
            if (!isSlideCounterVisible() && slidesFitInBar) {
                showSlideCounter()
            }
        } else if (isSlideCounterVisible()) {
            hideSlideCounter()
        }
    }

    /**
     * Each store flow is narrowed to one field, de-duplicated with distinctUntilChanged and
     * observed as LiveData, so a handler runs only when its field changes and only while the owner
     * is active. Index and count are paired in a list so either change gives one combined update.
     */
    private fun registerStoreViewModelEvents(lifecycleOwner: LifecycleOwner) {
        val slidesStore = slides.store
        slidesStore.map { listOf(it.currentIndex, it.count) }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { updateSlideState(it[0], it[1]) }

        val recordingStore = recording.store
        recordingStore.map { it.framesCount }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { onFrameCountChanged(it) }

        recordingStore.map { it.currentFrameIndex }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { updateTimeText(it) }

        recordingStore.map { it.mode }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { updateRecordModeLabel() }

        recordingStore.map { it.isRecording }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { updateRecordingStarted(it) }

        recordingStore.map { it.isPlaying }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { updatePlayingState(it) }

        recordingStore.map { it.rate }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { setTimeRateText(it) }

        recordingStore.map { it.isMuted }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { updateMuteState() }

        recordingStore.map { it.actions.canSeekToEnd }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { buttonsDisablingService.requestEnabled(binding.imageOne, it) }

        recordingStore.map { it.actions.canSeekToStart }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { buttonsDisablingService.requestEnabled(binding.imageEight, it) }

        // A second isPlaying observer replaces the plain re-enable done by updatePlayingState with
        // the store's canSeekToStart/canSeekToEnd once playback stops.
        recordingStore.map { it.isPlaying }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) {
                if (!it) {
                    refreshRecordingButtons()
                }
            }

        // The same correction after recording stops, following updateRecordingStarted.
        recordingStore.map { it.isRecording }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) {
                if (!it) {
                    refreshRecordingButtons()
                }
            }

        val actionsStore = actions.store
        actionsStore.map { it.canToggleCameraIsFollowingZoom }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { binding.imageTen.isEnabled = it }

        // imageTen is selected when the follow-zoom flag is false.
        actionsStore.map { it.toggleCameraIsFollowingZoom }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { binding.imageTen.isSelected = !it }

        val trackEditorStore = trackEditor.store
        // imageSeven stays enabled unless both the canvas track and the audio track are locked.
        trackEditorStore.map { listOf(it.isCanvasTrackLocked, it.isAudioTrackLocked) }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { locks ->
                binding.imageSeven.isEnabled = !locks[0] || !locks[1]
            }
    }

    /**
     * Collapses the recording controls once there is at most one frame (posted from
     * updateForFrameCount), picks imageTwo's, dividerOne's and leftLayout's state for the shorter
     * bar, and refits with updateBarLayout.
     */
    private fun refreshLayout() {
        collapseButton(binding.imageEight)
        collapseButton(binding.imageFive)
        collapseButton(binding.primaryButton)
        collapseButton(binding.imageOne)
        collapseButton(binding.secondaryButton)
        collapseButton(binding.frameTwo)

        if (!config.isRedoVisible()) {
            binding.imageTwo.setDirectionalBackground(R.drawable.t2, R.drawable.s2)
            binding.dividerOne.visibility = View.GONE
        } else if (config.isZoomVisible() && config.isForwardRewindVisible() &&
            config.isRedoVisible() && config.isUndoVisible()
        ) {
            binding.imageTwo.setBackgroundResource(R.drawable.v2)
            binding.dividerOne.visibility = View.GONE
        } else {
            binding.imageTwo.setDirectionalBackground(R.drawable.t2, R.drawable.s2)
            binding.dividerOne.visibility = if (!config.isSlideInsertionVisible()) View.VISIBLE else View.GONE
        }

        if (!isCompactMode()) {
            binding.leftLayout.setBackgroundResource(R.drawable.f)
            binding.leftLayout.requestLayout()
        }

        binding.imageTen.setDirectionalBackground(R.drawable.s2, R.drawable.t2)
        updateBarBackground()
        updateBarLayout()
    }

    /**
     * Positions rightLayout. toTheLeft puts it at 0 in LTR, and a tablet flips the
     * direction. The far side is the root width minus the bar width and two margins: 1000 − 300 −
     * 32 = 668 px. In LTR that value is never below 1. Animation is used only once the bar has a
     * width.
     */
    private fun obtainScrollListener(toTheLeft: Boolean, withAnimation: Boolean) {
        val translation: Boolean = if (DeviceContext.isTablet()) !toTheLeft else toTheLeft

        val isRtl = rootView.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val currentWidth = binding.rightLayout

        val verticalMargin = currentWidth.resources.getDimensionPixelSize(R.dimen.H1)
        // In RTL the sides swap: with 668 px free, the translated case gives −668 and the other
        // gives min(0, 668) = 0.
        var transitionValue = if (isRtl) {
            -max(0, rootView.width - currentWidth.width - verticalMargin * 2)
        } else {
            0
        }

        if (!translation) {
            transitionValue = if (isRtl) {
                min(0, rootView.width - currentWidth.width - verticalMargin * 2)
            } else {
                max(1, rootView.width - currentWidth.width - verticalMargin * 2)
            }
        }

        if (withAnimation && currentWidth.width > 0) {
            val scrollAnimation = TranslateXAnimation(
                currentWidth,
                currentWidth.translationX,
                transitionValue.toFloat()
            )
            scrollAnimation.setDuration(400L)
            currentWidth.startAnimation(scrollAnimation)
        } else {
            currentWidth.translationX = transitionValue.toFloat()
        }

        // The separator follows rightLayout's new or destination position.
        updateSeparatorPosition()
    }

    /**
     * Reverse of showSlideCounter: previous, next and the expanded counter collapse, frameOne
     * grows back, and an open sorter dialog is re-anchored to frameOne once that finishes.
     * labelOne then shows the plain count in the default locale when there are at least two
     * slides.
     */
    private fun hideSlideCounter() {
        collapseButton(binding.imageSix)
        collapseButton(binding.imageFour)
        collapseButton(binding.expandedSlideSorter.root)
        resizeButtonAnimated(binding.frameOne, buttonSizePx) {
            slideSorterDialog?.setAnchorView(binding.frameOne)
            slideSorterDialog?.refreshAnchor()
        }

        binding.labelOne.visibility = if (slides.store.value.count > 1) View.VISIBLE else View.GONE
        binding.labelOne.text = String.format(Locale.getDefault(), "%d", slides.store.value.count)
        binding.dividerTwo.visibility = View.GONE

        binding.imageThree.setDirectionalBackground(R.drawable.t2, R.drawable.s2)
    }

    private fun hasNoBackground(): Boolean {
        return binding.rightLayout.background == null && binding.leftLayout.background == null
    }

    /**
     * Compact means both halves lack a background, or leftLayout carries the TranslateXAnimation
     * that setMergedLayout(true) starts.
     */
    private fun isCompactMode(): Boolean {
        return hasNoBackground() || isSlidingOut()
    }

    /**
     * Decides how recording starts after the limit status. The duration limit is enforced (dialog
     * when reached, start otherwise) when the cached user has a non-FA account type, when this
     * client is not the host, or when the first-recording-limit preference is false. Otherwise a
     * project with a recording starts directly, and one without shows the limit dialog and starts
     * when it is dismissed. A null cached user falls through to the other two conditions.
     */
    private fun startRecordingWithLimitCheck(limitFreeAccount: Boolean) {
        val userObject = DiscoverUserManager.getCachedUser()

        if ((userObject != null && userObject.accountType != AccountType.FA) ||
            !limitFreeAccount ||
            !ApplicationPreferences.getInstance().getFirstRecordingLimit()
        ) {
            // The lambda runs only when the limit is reached, and the dialog appears only while
            // fragmentManager is set.
            if (!isRecordingLimitReached {
                    fragmentManager?.let {
                        LimitReachedDialog.show(it, LimitType.RecordingDuration)
                    }
                }
            ) {
                startRecordingWithOverwriteDecision()
            }
        } else if (recording.store.value.hasRecording) {
            startRecordingWithOverwriteDecision()
        } else {
            fragmentManager?.let {
                LimitReachedDialog.showWithListener(
                    it,
                    LimitType.RecordingDuration,
                    DialogInterface.OnDismissListener { startRecordingWithOverwriteDecision() }
                )
            }
        }
    }

    /**
     * Caps a frame at the duration limit converted to frames; a missing or negative limit leaves
     * the frame unchanged. E.g. 30000 ms at 24 fps gives 720, so frame 900 becomes 720 and frame
     * 500 stays.
     */
    private fun clampFrameToLimit(frame: Int): Int {
        val limitDurationMillis = limitsViewModel.limits.value?.recordingDurationMillis
        if (limitDurationMillis != null) {
            val longValue = limitDurationMillis.toLong()
            if (longValue > -1L) {
                val maxFrame = (longValue / 1000f * recording.store.value.framesPerSecond).toInt()
                return min(maxFrame, frame)
            }
        }
        return frame
    }

    /**
     * Undoes the registrations made at construction. unregisterReceiver throws
     * IllegalArgumentException when the receiver is not registered, so a repeated call only prints
     * the stack trace. leftLayout's animation listener is detached before its animation is
     * cleared. With fragmentManager null, every later dialog request does nothing.
     */
    override fun clearListeners() {
        super.clearListeners()

        try {
            ExplainApplication.getApplication().unregisterReceiver(micPluggedBroadcast)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.container.removeOnLayoutChangeListener(this)
        binding.leftLayout.removeOnLayoutChangeListener(topLayoutChangeListener)
        binding.rightLayout.removeOnLayoutChangeListener(bottomLayoutChangeListener)
        binding.leftLayout.animation?.setAnimationListener(null)
        binding.leftLayout.clearAnimation()

        fragmentManager = null
    }

    /**
     * Estimated bar width in buttons: 15 for Normal, Presentation, active split-screen drawing or
     * any other workspace, 8 for Simple. Split-screen drawing is checked before Simple, so it wins
     * there. Custom starts at 15, loses 5 when the record mode flag is set and 9 more when
     * recording is hidden, e.g. both gives 1 × 48 = 48 px.
     */
    private fun computeAvailableWidth(): Int {
        val userWorkspace = whiteboardSdk.settings.store.value.userWorkspace
        if (userWorkspace == UserWorkspace.Normal) {
            return buttonSizePx * 15
        }
        if (userWorkspace == UserWorkspace.Presentation) {
            return buttonSizePx * 15
        }
        if (projectEditor.store.value.isSplitScreenDrawActive) {
            return buttonSizePx * 15
        }
        if (userWorkspace == UserWorkspace.Simple) {
            return buttonSizePx * 8
        }
        if (userWorkspace == UserWorkspace.Custom) {
            var base = buttonSizePx * 15
            if (config.isRecordModeVisible()) {
                base -= buttonSizePx * 5
            }
            return if (isRecordingHidden()) base - buttonSizePx * 9 else base
        }
        return buttonSizePx * 15
    }

    /**
     * In Overwrite mode with the cursor inside existing frames (0 ≤ index < framesCount − 1), a
     * non-cancelable dialog asks before recording; with 100 frames, index 50 asks while index 99
     * or an empty recording does not. The second option does nothing, and other cases start at
     * once. Each start reports the mode and whether the microphone is unmuted.
     */
    private fun startRecordingWithOverwriteDecision() {
        val rec = recording.store.value

        if (rec.mode == RecordingMode.Overwrite &&
            rec.currentFrameIndex >= 0 &&
            rec.currentFrameIndex < rec.framesCount - 1
        ) {
            // The two preference flags reach buildOverwriteMessage as gtl and stl in this order.
            val audiotrackLocked = ApplicationPreferences.getInstance().getGraphicPuppetTracksAreLocked()
            val guideLocked = ApplicationPreferences.getInstance().getSoundTrackIsLocked()

            val title = activity.getString(R.string.Ze)
            val message = buildOverwriteMessage(
                audiotrackLocked,
                guideLocked,
                recording.store.value.currentFrameIndex.toLong()
            )
            val okSubtitle = activity.getString(R.string.p2)
            val cancelSubtitle = activity.getString(R.string.m8)

            DialogFactory.showDecisionDialog(
                activity,
                title,
                message,
                okSubtitle,
                cancelSubtitle,
                cancelable = false,
                listener = object : IOnTwoStateDecisionListener {
                    override fun onFirstOption() {
                        activity.lifecycleScope.launch {
                            recording.startRecording()

                            AnalyticsUtility.getInstance().notifyRecordingStarted(
                                recording.store.value.mode,
                                !recording.store.value.isMuted
                            )
                        }
                    }

                    override fun onSecondOption() {}
                }
            )
        } else {
            activity.lifecycleScope.launch {
                recording.startRecording()

                AnalyticsUtility.getInstance().notifyRecordingStarted(
                    recording.store.value.mode,
                    !recording.store.value.isMuted
                )
            }
        }
    }

    /**
     * Measures how far a bar's content reaches: starts at its left edge, adds each child's width,
     * or the size reported by a running IResizeAnimation so in-flight resizes count at that size,
     * skips non-visible children without one, and subtracts twice R.dimen.L. E.g. left 0, children
     * 48 and 48 plus one GONE, and L = 4 gives 96 − 8 = 88.
     */
    private fun sumChildWidths(viewGroup: ViewGroup): Int {
        var sum = viewGroup.left

        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            val animation = child.animation

            val size: Int
            if (animation is IResizeAnimation) {
                size = animation.getSize()
            } else if (child.visibility != View.VISIBLE) {
                continue
            } else {
                size = child.width
            }

            sum += size
        }

        sum -= viewGroup.resources.getDimensionPixelSize(R.dimen.L) * 2
        return sum
    }

    /**
     * applyConfiguration re-applies margins, sizes, visibility and bar positions from a
     * configuration. animated is read before the base call, and the bars slide with animation only
     * when it was already true.
     */
    override fun applyConfiguration(configuration: IControlBarConfiguration, inViewOnlyMode: Boolean) {
        val animated = isConfigured()

        super.applyConfiguration(configuration, inViewOnlyMode)
        viewOnlyMode = inViewOnlyMode
        binding.leftLayout.visibility = View.VISIBLE

        // Cutout and waterfall margins are applied only off tablets (as in NavigationBarController), and only when
        // insets are known.
        if (!DeviceContext.isTablet()) {
            insets?.let { windowInsets ->
                val root = binding.root
                // The margins are rebuilt from the insets on every call and written back through
                // root.layoutParams at the end; without a display cutout the params are reassigned
                // unchanged.
                val params = root.layoutParams as ViewGroup.MarginLayoutParams

                windowInsets.displayCutout?.let { displayCutout ->
                    val waterfallInsets = displayCutout.waterfallInsets
                    var leftMargin: Int
                    var rightMargin: Int

                    // Rounded screen corners add a quarter of their radius to the side margins
                    if (Build.VERSION.SDK_INT >= 31) {
                        // Rounded-corner positions 0 and 1 are top-left and top-right.
                        leftMargin = windowInsets.toWindowInsets()!!.getRoundedCorner(0)?.radius?.div(4) ?: 0
                        val rightCorner = windowInsets.toWindowInsets()!!.getRoundedCorner(1)
                        rightMargin = rightCorner?.radius?.div(4) ?: 0
                    } else {
                        rightMargin = 0
                        leftMargin = 0
                    }

                    // Left side: a cutout rectangle at x = 0, with the safe left inset equal to
                    // the waterfall inset and a bottom safe inset beyond it, replaces the corner
                    // allowance with the rectangle's width; in the second listed case the safe
                    // left inset is added to the allowance, and otherwise the allowance stands
                    // alone.
                    if (displayCutout.safeInsetLeft == waterfallInsets.left &&
                        displayCutout.safeInsetBottom > waterfallInsets.bottom &&
                        displayCutout.boundingRects[0].left == 0
                    ) {
                        leftMargin = displayCutout.boundingRects[0].width()
                    } else if (displayCutout.safeInsetLeft <= waterfallInsets.left || displayCutout.safeInsetBottom != waterfallInsets.bottom) {
                        leftMargin += displayCutout.safeInsetLeft
                    }
                    params.leftMargin = leftMargin

                    // Right side: a first rectangle ending at the content's bottom-right corner
                    // sets the margin to its width; in the second listed case the safe right inset
                    // replaces the corner allowance; otherwise the allowance is kept.
                    if (displayCutout.boundingRects[0].right == ScreenUtility.getContentSize(activity).width.toInt() &&
                        displayCutout.boundingRects[0].bottom == ScreenUtility.getContentSize(activity).height.toInt()
                    ) {
                        rightMargin = displayCutout.boundingRects[0].width()
                    } else if ((displayCutout.safeInsetRight <= waterfallInsets.right ||
                            displayCutout.boundingRects[0].bottom == ScreenUtility.getContentSize(activity).height.toInt()) &&
                        (displayCutout.safeInsetRight != waterfallInsets.right || displayCutout.safeInsetBottom != waterfallInsets.bottom)
                    ) {
                        rightMargin = displayCutout.safeInsetRight
                    }
                    params.rightMargin = rightMargin

                    // The bottom margin takes the waterfall bottom inset only when the
                    // HorToolbarAlign preference is set.
                    params.bottomMargin = if (ApplicationPreferences.getInstance().getHorToolbarAlign()) {
                        displayCutout.waterfallInsets.bottom
                    } else {
                        0
                    }
                }

                root.layoutParams = params
            }
        }

        // From here buttonSizePx follows the configuration, so every size set below uses the new
        // value.
        buttonSizePx = config.floatingWidth

        // frameTwo is resized only when no animation runs on it. When visible it keeps its width
        // and animates its height: the ratio is taken against the already updated buttonSizePx, so
        // width 96 with size 56 gives 1.714 and a target of 96. When hidden only its height is
        // set.
        if (binding.frameTwo.animation == null || binding.frameTwo.animation.hasEnded()) {
            if (isRecordButtonVisible()) {
                val ratio: Double = binding.frameTwo.width.toDouble() / buttonSizePx
                val targetWidth = (config.floatingWidth * ratio).roundToInt()

                ViewUtility.animateSize(
                    binding.frameTwo,
                    targetWidth,
                    buttonSizePx,
                    animationDurationMs
                )
            } else {
                binding.frameTwo.resizeViewHeight(config.floatingWidth, false)
            }
        }

        // Labels come first, then visibility from applyLayoutConfig, then sizes, because
        // resizeButton animates visible buttons and only sets the height of hidden ones.
        updateRecordModeLabel()
        applyLayoutConfig(configuration)
        applyMicrophoneConfig(configuration)
        binding.rightLayout.resizeViewHeight(buttonSizePx)
        // The expanded counter is two buttons wide; frameOne is animated when visible and given
        // its height directly otherwise.
        resizeButton(binding.expandedSlideSorter.root, buttonSizePx * 2, buttonSizePx)

        if (ViewUtility.isViewVisible(binding.frameOne)) {
            ViewUtility.animateSize(binding.frameOne, buttonSizePx, buttonSizePx, animationDurationMs)
        } else {
            ViewUtility.setViewHeight(binding.frameOne, buttonSizePx)
        }

        binding.frameOne.readDimension()
        binding.separator.resizeViewHeight(buttonSizePx, hasNoBackground())
        resizeButton(binding.imageEight, buttonSizePx, updatingPaddingOnPrw = true)
        resizeButton(binding.imageSeven, buttonSizePx, updatingPaddingOnPrw = true)
        resizeButton(binding.secondaryButton, buttonSizePx, updatingPaddingOnPrw = true)
        resizeButton(binding.imageFive, buttonSizePx, updatingPaddingOnPrw = true)
        // primaryButton has a width only while playing with frameTwo visible, as in
        // updatePlayingState.
        resizeButton(
            binding.primaryButton,
            if (recording.store.value.isPlaying && isRecordButtonVisible()) buttonSizePx else 0,
            updatingPaddingOnPrw = true
        )
        resizeButton(binding.imageOne, buttonSizePx, updatingPaddingOnPrw = true)
        resizeButton(binding.imageTwo, buttonSizePx, updatingPaddingOnPrw = true)
        resizeButton(binding.imageSix, buttonSizePx, updatingPaddingOnPrw = true)
        // imageThree gets zero width when isMicrophoneVisible is true, matching its GONE state.
        resizeButton(
            binding.imageThree,
            if (configuration.isMicrophoneVisible()) 0 else buttonSizePx,
            updatingPaddingOnPrw = true
        )

        resizeButton(binding.imageFour, buttonSizePx, updatingPaddingOnPrw = true)

        if (featureAccessProvider.isFeatureEnabled(Feature.Recording) && recordingPending) {
            recordingPending = false
        }

        // leftLayout slides down out of view while recording is hidden, and rightLayout while the
        // record mode flag is set.
        slideLeftBar(!isRecordingHidden(), animated)
        slideRightBar(!config.isRecordModeVisible(), animated)
        setSimpleBackground()
        updateBarBackground()
        // Backgrounds and the width fit run last, after all sizes and visibilities are in place.
        updateBarLayout()
    }

    /**
     * Sets visibility and backgrounds of the bar's controls from the configuration: a control is
     * shown when its flag is false, and imageOne, imageEight, imageFive and secondaryButton
     * additionally need frameTwo visible. Backgrounds depend on which neighbours are shown, and
     * hideRecordingControls at the end hides the recording controls again when the Recording
     * feature is off.
     */
    private fun applyLayoutConfig(config: IControlBarConfiguration) {
        val zoomVisible = config.isZoomVisible()
        val zoomButtonsShown = !zoomVisible && isRecordButtonVisible()

        binding.imageOne.visibility = if (zoomButtonsShown) View.VISIBLE else View.GONE
        binding.imageEight.visibility = if (zoomButtonsShown) View.VISIBLE else View.GONE

        if (!zoomButtonsShown && !isLeftHanded()) {
            binding.imageFive.setDirectionalBackground(R.drawable.s2, R.drawable.t2)
        } else {
            binding.imageFive.setBackgroundResource(R.drawable.T1)
        }

        val playButtonShown = !config.isForwardRewindVisible() && isRecordButtonVisible()
        binding.imageFive.visibility = if (playButtonShown) View.VISIBLE else View.GONE

        val redoVisible = config.isRedoVisible()
        binding.imageSeven.visibility = if (!redoVisible) View.VISIBLE else View.GONE

        val cameraControlVisible = config.isCameraControlVisible()
        binding.secondaryButton.visibility =
            if (!cameraControlVisible && isRecordButtonVisible()) View.VISIBLE else View.GONE

        val undoVisible = config.isUndoVisible()
        binding.imageTen.visibility = if (!undoVisible) View.VISIBLE else View.GONE

        if (!zoomButtonsShown && !playButtonShown || !isRecordButtonVisible()) {
            binding.imageTen.setDirectionalBackground(R.drawable.s2, R.drawable.t2)
        } else {
            binding.imageTen.setBackgroundResource(R.drawable.q2)
        }

        val slideInsertionVisible = config.isSlideInsertionVisible()
        binding.imageTwo.visibility = if (!slideInsertionVisible) View.VISIBLE else View.GONE

        if (!redoVisible && !isRecordButtonVisible()) {
            binding.imageTwo.setDirectionalBackground(R.drawable.t2, R.drawable.s2)
            binding.dividerOne.visibility = View.GONE
        } else if (!zoomButtonsShown && !playButtonShown && redoVisible && undoVisible && !isRecordButtonVisible()) {
            binding.imageTwo.setBackgroundResource(R.drawable.v2)
            binding.dividerOne.visibility = View.GONE
        } else {
            binding.imageTwo.setDirectionalBackground(R.drawable.t2, R.drawable.s2)
            binding.dividerOne.visibility =
                if (!slideInsertionVisible && isRecordButtonVisible()) View.VISIBLE else View.GONE
        }

        if (!zoomButtonsShown && !playButtonShown && redoVisible && undoVisible) {
            if (!slideInsertionVisible) {
                binding.frameTwo.setDirectionalBackground(R.drawable.s2, R.drawable.t2)
            } else {
                binding.frameTwo.setBackgroundResource(R.drawable.v2)
            }
        } else if (!slideInsertionVisible) {
            binding.frameTwo.setBackgroundResource(R.drawable.q2)
        } else {
            binding.frameTwo.setDirectionalBackground(R.drawable.t2, R.drawable.s2)
        }

        // The timeline container is shown only when Timeline is in neither the available features
        // nor the feature list.
        val timelineShown = !(config.getAvailableFeatures().contains(ProjectEditingFeature.Timeline) ||
            config.getFeatureList().contains(ProjectEditingFeature.Timeline))
        binding.timelineContainer.visibility = if (timelineShown) View.VISIBLE else View.GONE

        binding.imageThree.visibility = if (config.isMicrophoneVisible()) View.GONE else View.VISIBLE

        hideRecordingControls()
    }

    /**
     * Recording controls count as hidden when the play flag is set or a recording is pending.
     */
    private fun isRecordingHidden(): Boolean {
        return config.isPlayVisible() || recordingPending
    }

    private fun onMicClicked() {
        requestMicIfNeeded()
    }

    /**
     * imageTwo is enabled only with at least one microphone and microphoneAllowed false, and
     * selected only when it is also muted; the description follows the selected state.
     */
    private fun updateMuteState() {
        val micAvailable = DeviceUtility.getMicrophoneCount() > 0 && !microphoneAllowed
        binding.imageTwo.isEnabled = micAvailable
        binding.imageTwo.isSelected = micAvailable && recording.store.value.isMuted

        updateMicDescription()
    }

    private fun updateMicDescription() {
        val description = if (binding.imageTwo.isSelected) {
            binding.imageTwo.context.getString(R.string.V2)
        } else {
            binding.imageTwo.context.getString(R.string.m2)
        }

        binding.imageTwo.contentDescription = description
        TooltipCompat.setTooltipWithDefaults(binding.imageTwo, description)
    }

    private fun getDoubleButtonSize(): Int {
        return buttonSizePx * 2
    }

    /**
     * With 48 px buttons: 96 − 32 = 64.
     */
    private fun getHalfOffset(): Int {
        return getDoubleButtonSize() - (buttonSizePx / 1.5f).toInt()
    }

    /**
     * Returns where a view is heading: the target of a running TranslateXAnimation, else its
     * current translationX.
     */
    private fun getViewTranslationX(view: View): Float {
        return if (view.animation is TranslateXAnimation) {
            (view.animation as TranslateXAnimation).toX
        } else {
            view.translationX
        }
    }

    /**
     * Same one-shot pattern as checkRecordingLimits: the observer is registered before
     * checkInsertSlidesLimit(1) asks about one more slide, removes itself on the first status, and
     * adds a slide with a null argument in its coroutine.
     */
    private fun onAddSlideButton() {
        limitsViewModel.limitStatusEvent.observe(
            activity,
            object : Observer<LimitStatus> {
                override fun onChanged(value: LimitStatus) {
                    limitsViewModel.limitStatusEvent.removeObserver(this)

                    if (!value.isAllowed) {
                        activity.lifecycleScope.launch {
                            slides.add(null)
                        }
                    }
                }
            }
        )

        limitsViewModel.checkInsertSlidesLimit(1)
    }

    private fun onNextSlideButton() {
        activity.lifecycleScope.launch {
            slides.next()
        }

        AnalyticsUtility.notifyParameterChanged(AnalyticsParametersKeys.Next)
    }

    /**
     * imageFive's description switches with its selected state, which updateRecordingStarted and
     * updatePlayingState set.
     */
    private fun updateLeftButtonDescription() {
        val description = if (binding.imageFive.isSelected) {
            binding.imageFive.context.getString(R.string.r2)
        } else {
            binding.imageFive.context.getString(R.string.t2)
        }

        binding.imageFive.contentDescription = description
        TooltipCompat.setTooltipWithDefaults(
            binding.imageFive,
            description
        )
    }

    /**
     * One button for three actions: stops an active recording, pauses playback, or starts
     * playback.
     */
    private fun onPlayPauseClick() {
        activity.lifecycleScope.launch {
            if (recording.store.value.isRecording) {
                recording.stopRecording()
            } else if (recording.store.value.isPlaying) {
                recording.pause()
            } else {
                recording.play()
            }
        }
    }

    /**
     * Opens the GoldenPlayDialog only while imageFive is enabled and neither playing nor
     * recording; imageFive stays selected until the dialog is dismissed. The press is consumed in
     * every case.
     */
    private fun onGoldenPlayClicked(): Boolean {
        fragmentManager?.let {
            if (binding.imageFive.isEnabled &&
                !recording.store.value.isPlaying &&
                !recording.store.value.isRecording
            ) {
                binding.imageFive.isSelected = true

                val dialog = GoldenPlayDialog()
                dialog.setAnchorView(binding.imageFive)
                dialog.setDismissListener { binding.imageFive.isSelected = false }
                dialog.show(it, null)
            }
        }

        return true
    }

    /**
     * merged = true slides leftLayout next to rightLayout (after its children when left-handed, to
     * 0 otherwise) with split backgrounds during the move, and resetBackgrounds switches to the
     * single root background when it ends; nothing starts if a slide already runs. merged = false
     * shrinks a visible frameTwo to two buttons, stops the slide and restores the split
     * backgrounds.
     */
    private fun setMergedLayout(merged: Boolean) {
        if (merged) {
            if (!isSlidingOut()) {
                updateLeftRightBackgrounds()

                val offset = if (isLeftHanded()) {
                    sumChildWidths(binding.rightLayout)
                } else {
                    0
                }

                val translateAnimation = TranslateXAnimation(
                    binding.leftLayout,
                    binding.leftLayout.translationX,
                    offset.toFloat()
                )
                translateAnimation.setOnFinish { resetBackgrounds() }
                translateAnimation.setDuration(animationDurationMs.toLong())
                binding.leftLayout.startAnimation(translateAnimation)
            }
        } else {
            if (isRecordButtonVisible()) {
                val frame2Animation = ResizeAnimation2D(
                    binding.frameTwo,
                    binding.frameTwo.width.toFloat(),
                    (buttonSizePx * 2).toFloat(),
                    binding.frameTwo.layoutParams.height.toFloat(),
                    buttonSizePx.toFloat(),
                    animationDurationMs
                )
                binding.frameTwo.startAnimation(frame2Animation)
            }

            binding.leftLayout.clearAnimation()

            resetRecordBarState()
        }
    }

    /**
     * Reacts to recording start or stop: imageSeven and imageFive show the state; seeking, record
     * settings and frameTwo are disabled while recording, and slide navigation too during
     * collaboration. An open sorter is updated and the frame-count handling runs with the current
     * count.
     */
    private fun updateRecordingStarted(started: Boolean) {
        binding.imageSeven.isSelected = started
        binding.imageFive.isSelected = started
        binding.imageFive.isPressed = started

        buttonsDisablingService.requestEnabled(binding.imageEight, !started)
        buttonsDisablingService.requestEnabled(binding.imageOne, !started)

        if (collaboration.store.value.isOn) {
            buttonsDisablingService.requestEnabled(binding.imageFour, !started)
            buttonsDisablingService.requestEnabled(binding.imageSix, !started)
        }

        buttonsDisablingService.requestEnabled(binding.secondaryButton, !started)
        buttonsDisablingService.requestEnabled(binding.frameTwo, !started)

        updateLeftButtonDescription()
        updatePlayButtonDescription()

        refreshSorter(started, recording.store.value.framesCount, null)
    }

    /**
     * Combines the record string with a per-mode string through the j3 format string.
     */
    private fun updateRecordDescription() {
        val context = binding.secondaryButton.context
        val recordString = context.getString(R.string.bf)
        var description: String? = null

        when (recording.store.value.mode) {
            RecordingMode.Mix -> {
                val mixingString = context.getString(R.string.w1)
                description = context.getString(R.string.j3, recordString, mixingString)
            }
            RecordingMode.Insert -> {
                val insertString = context.getString(R.string.q8)
                description = context.getString(R.string.j3, recordString, insertString)
            }
            RecordingMode.Overwrite -> {
                val overwriteString = context.getString(R.string.p2)
                description = context.getString(R.string.j3, recordString, overwriteString)
            }
        }

        binding.secondaryButton.contentDescription = description
        TooltipCompat.setTooltipWithDefaults(binding.secondaryButton, description)
    }

    /**
     * secondaryButton stays selected while the settings dialog is open; on dismiss the label and
     * description are refreshed. The dialog is shown only while fragmentManager is set.
     */
    private fun onRecordSettingsClicked() {
        binding.secondaryButton.isSelected = true

        val dialog = RecordSettingsDialog()
        dialog.setAnchorView(binding.secondaryButton)
        dialog.setDismissListener {
            binding.secondaryButton.isSelected = false
            updateRecordModeLabel()
        }

        fragmentManager?.let {
            dialog.show(it, null)
        }
    }

    /**
     * imageSeven's description follows its selected state, which is set while recording.
     */
    private fun updatePlayButtonDescription() {
        val description = if (binding.imageSeven.isSelected) {
            binding.imageSeven.context.getString(R.string.n3)
        } else {
            binding.imageSeven.context.getString(R.string.y2)
        }

        binding.imageSeven.contentDescription = description
        TooltipCompat.setTooltipWithDefaults(binding.imageSeven, description)
    }

    /**
     * While playing with frameTwo visible, primaryButton (the speed button) grows to one button;
     * otherwise it collapses. Recording, seeking and record settings are disabled during playback
     * and re-enabled after, with the seek buttons then corrected by refreshRecordingButtons.
     */
    private fun updatePlayingState(started: Boolean) {
        binding.imageFive.isSelected = started
        binding.imageFive.isActivated = started

        if (started && isRecordButtonVisible()) {
            resizeButtonAnimated(binding.primaryButton, buttonSizePx)
        } else {
            collapseButton(binding.primaryButton)
        }

        buttonsDisablingService.requestEnabled(binding.imageSeven, !started)
        buttonsDisablingService.requestEnabled(binding.imageEight, !started)
        buttonsDisablingService.requestEnabled(binding.imageOne, !started)
        buttonsDisablingService.requestEnabled(binding.secondaryButton, !started)

        updateLeftButtonDescription()
    }

    /**
     * Updates an open sorter's playback state and, when a list is given, its disabled features,
     * then reruns the frame-count handling; a null list leaves the dialog's features as they were.
     */
    fun refreshSorter(isRecordingOrPlaying: Boolean, framesCount: Int, disabledFeatures: List<ProjectEditingFeature>?) {
        slideSorterDialog?.let { dialog ->
            dialog.setPlaybackState(isRecordingOrPlaying, viewOnlyMode)
            disabledFeatures?.let { dialog.setDisabledFeatures(it) }
            dialog.updateControls()
        }

        onFrameCountChanged(framesCount)
    }

    /**
     * During collaboration, when this client's audio is explicitly disabled and RECORD_AUDIO is
     * not granted, a microphone event is posted instead of toggling; a null client, enabled audio
     * or no collaboration toggles directly.
     */
    private fun requestMicIfNeeded() {
        if (collaboration.store.value.isOn) {
            if (collaboration.store.value.myClient?.isAudioEnabled == false &&
                !PermissionsUtility.hasRecordAudioPermission(activity)
            ) {
                microphoneViewModel.microphoneEvent.value = true
                return
            }

            microphoneViewModel.toggleMicrophone()
        } else {
            microphoneViewModel.toggleMicrophone()
        }
    }

    private fun refreshRecordingButtons() {
        buttonsDisablingService.requestEnabled(binding.imageEight, recording.store.value.actions.canSeekToStart)
        buttonsDisablingService.requestEnabled(binding.imageOne, recording.store.value.actions.canSeekToEnd)
    }

    private fun isSlidingOut(): Boolean {
        return binding.leftLayout.animation is TranslateXAnimation
    }

    /**
     * frameOne has a full background in the Simple workspace and a directional one elsewhere.
     */
    private fun setSimpleBackground() {
        if (whiteboardSdk.settings.store.value.userWorkspace == UserWorkspace.Simple) {
            binding.frameOne.setBackgroundResource(R.drawable.v2)
        } else {
            binding.frameOne.setDirectionalBackground(R.drawable.s2, R.drawable.t2)
        }
    }

    /**
     * Undoes resetBackgrounds: the backgrounds move from rootView back to the two halves and the
     * separator is hidden.
     */
    private fun resetRecordBarState() {
        binding.rightLayout.setBackgroundResource(R.drawable.g3)
        binding.leftLayout.setBackgroundResource(
            if (isRecordButtonVisible()) R.drawable.f3 else R.drawable.f
        )

        rootView.setBackgroundResource(0)
        binding.imageTwo.setDirectionalBackground(R.drawable.t2, R.drawable.s2)

        setSimpleBackground()

        binding.separator.visibility = View.GONE
    }

    /**
     * frameTwo's visibility stands for whether the recording controls are shown; most layout
     * decisions branch on it.
     */
    private fun isRecordButtonVisible(): Boolean {
        return ViewUtility.isViewVisible(binding.frameTwo)
    }

    /**
     * The counter is 1-based, e.g. index 0 of 5 reads "1 / 5", and the same text serves as tooltip
     * and content description.
     */
    private fun updateSlideText(currentSlideIndex: Int, slidesCount: Int) {
        val text = (currentSlideIndex + 1).toString() + " / " + slidesCount
        binding.expandedSlideSorter.slideNumberText.text = text
        TooltipCompat.setTooltipWithDefaults(binding.expandedSlideSorter.root, text)
        binding.expandedSlideSorter.root.contentDescription = text

        binding.labelOne.visibility = if (slides.store.value.count > 1) View.VISIBLE else View.GONE
        binding.labelOne.text = String.format(Locale.getDefault(), "%d", slides.store.value.count)

        updateNavigationButtons(currentSlideIndex, slidesCount)
    }

    private fun isSlideCounterVisible(): Boolean {
        return ViewUtility.isViewVisible(binding.expandedSlideSorter.root)
    }

    /**
     * TimelineViewModel is scoped to the activity through ViewModelFactory.getInstance(); its
     * selection drives frameTwo's highlight and each exportState rate is applied to the recording.
     */
    private fun registerViewModelEvents(activity: FragmentActivity) {
        val viewModel = ViewModelProvider(activity, ViewModelFactory.getInstance()!!)
            .get(TimelineViewModel::class.java)

        viewModel.selectionLiveData.observe(activity) { selected ->
            updateFrameTwoHighlight(selected)
        }

        viewModel.exportState.observe(activity) { rate ->
            activity.lifecycleScope.launch {
                recording.setRate(rate)
            }
        }
    }

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Only a width change of the container refits the bar; height-only or position-only
        // changes are ignored. In compact mode with frameTwo visible, frameTwo is also stretched
        // over the remaining width.
        if (right - left != oldRight - oldLeft) {
            updateBarLayout()
            updateBarBackground()
            if (isRecordButtonVisible() && isCompactMode()) {
                resizeFrameTwo()
            }
        }
    }

    /**
     * Left-handed is the opposite of the VertToolbarAlign preference.
     */
    private fun isLeftHanded(): Boolean {
        return !ApplicationPreferences.getInstance().getVertToolbarAlign()
    }

    private fun notifySorterUpdated() {
        slideSorterDialog?.updateSlides()
    }

    /**
     * Shows a bar at translationY 0 or hides it by pushing it down by twice R.dimen.E plus
     * R.dimen.z1, returning at once when it is already there. It animates over 400 ms only when
     * asked and the view has a height, first cancelling a running vertical slide and snapping the
     * view to that slide's destination; otherwise the translation is set directly.
     */
    private fun slideViewVertically(view: View, show: Boolean, withAnimation: Boolean) {
        val context = view.context
        val scrollY = context.resources.getDimensionPixelSize(R.dimen.E) * 2
        val offset = view.resources.getDimensionPixelSize(R.dimen.z1)
        val targetY = if (show) 0f else scrollY.toFloat() + offset

        if (targetY == view.translationY) return

        if (withAnimation && view.height > 0) {
            val animation = TranslateYAnimation(view, view.translationY, targetY)
            animation.setDuration(400L)

            if (view.animation != null) {
                if (view.animation is TranslateYAnimation) {
                    val currentY = (view.animation as TranslateYAnimation).toY
                    view.animation.cancel()
                    view.translationY = currentY
                }
            }

            view.startAnimation(animation)
        } else {
            view.translationY = targetY
        }
    }

    /**
     * Passes a new width on to the timeline.
     */
    fun setTimelineWidth(newWidth: Int) {
        timelineController.setTimelineWidth(newWidth)
    }

    private fun slideLeftBar(show: Boolean, withAnimation: Boolean) {
        slideViewVertically(binding.leftLayout, show, withAnimation)
    }

    /**
     * Visible buttons animate to the new size; hidden ones only get the new height, without
     * animation, so they already have it when shown later. readDimension runs afterwards when
     * requested.
     */
    private fun resizeButton(
        button: View,
        newWidth: Int,
        newHeight: Int = newWidth,
        updatingPaddingOnPrw: Boolean = false
    ) {
        if (ViewUtility.isViewVisible(button)) {
            ViewUtility.animateSize(button, newWidth, newHeight, animationDurationMs)
        } else {
            button.resizeViewHeight(newHeight, false)
        }

        if (updatingPaddingOnPrw) {
            button.readDimension()
        }
    }

    private fun slideRightBar(show: Boolean, withAnimation: Boolean) {
        slideViewVertically(binding.rightLayout, show, withAnimation)
    }

    /**
     * Animates a button from its current width and layout height to dstWidth and buttonSizePx,
     * with the listener handed to setOnFinish. The view is made VISIBLE first so a GONE button can
     * grow.
     */
    private fun resizeButtonAnimated(
        button: View,
        dstWidth: Int,
        listener: IResizeAnimation.OnResizeAnimationFinish? = null
    ) {
        val resizeAnimation = ResizeAnimation2D(
            button,
            button.width.toFloat(),
            dstWidth.toFloat(),
            button.layoutParams.height.toFloat(),
            buttonSizePx.toFloat(),
            animationDurationMs
        )

        resizeAnimation.setOnFinish(listener)

        if (resizeAnimation != button.animation) {
            button.visibility = View.VISIBLE
            button.startAnimation(resizeAnimation)
        }
    }

    /**
     * Animates a visible button's width to 0 and its height to buttonSizePx; a button that is not
     * visible is left alone and its listener never runs.
     */
    private fun collapseButton(button: View, listener: IResizeAnimation.OnResizeAnimationFinish? = null) {
        if (ViewUtility.isViewVisible(button)) {
            val collapseAnimation = ResizeAnimation2D(
                button,
                button.width.toFloat(),
                0f,
                button.height.toFloat(),
                buttonSizePx.toFloat(),
                animationDurationMs
            )

            collapseAnimation.setOnFinish(listener)

            if (collapseAnimation != button.animation) {
                button.startAnimation(collapseAnimation)
            }
        }
    }
}
