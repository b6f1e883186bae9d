/*
 * Connects the whiteboard animation screen's bars and toolbars to SDK, collaboration, recording
 * and view-model state for one FragmentActivity. initialize builds a descriptor for each bar,
 * hands them to a BarsLayoutManager, and then registers observers, because most observers read
 * barsLayoutManager or edgeInsetsCalculator. Store changes pass through a few shared routines:
 * updateToolbarsConfiguration picks a configuration provider from the workspace and split-screen
 * state, and updateUiOptions rebuilds one from UI options. Both end in applyToolbarsConfiguration,
 * which calls updateCollaborationFeatures to enable, disable or hide features for the local
 * collaborator. The mutable disabledEditingFeatures set is shared state: permission and
 * collaboration observers edit it, and it is read each time features are recomputed.
 */
package com.weltaren.animationscreen.workspaces.controller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FloatingToolbarLayoutBinding
import com.evnenor.evnenor.databinding.WhiteboardActivityBinding
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel
import com.evnenor.gui.ViewModels.HomeScreenViewModel
import com.evnenor.gui.ViewModels.ShareOptionsDialogViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.activities.LiveDataMerger
import com.evnenor.gui.dialogs.MaterialProgressDialog
import com.evnenor.gui.dialogs.ProjectDetailsCustomDialog
import com.evnenor.gui.fragments.IInsertObjectDialogController
import com.evnenor.gui.fragments.PresentationInviteViewModel
import com.evnenor.gui.fragments.welcome.WelcomeScreenDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.importfiles.SafImportFilesViewModel
import com.evnenor.lms.LmsViewModel
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.preferences.PreferencesViewModel
import com.evnenor.prometheanidentity.viewmodel.CyvenorProfileViewModel
import com.evnenor.templates.viewmodels.TemplateCatalogViewModel
import com.evnenor.templates.views.ChooseProjectTemplateDialog
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel
import com.evnenor.utility.DeviceUtility
import com.evnenor.videotips.VideoTipViewModel
import com.evnenor.workspaces.BarsLayoutManager
import com.evnenor.workspaces.CollaborationBarController
import com.evnenor.workspaces.CollaborationFollowFrameController
import com.evnenor.workspaces.ControlBarController
import com.evnenor.workspaces.FloatingToolbarController
import com.evnenor.workspaces.IToolbarsConfigurationProvider
import com.evnenor.workspaces.NavigationBarController
import com.evnenor.workspaces.PresenterUiToolbarsConfigurationProvider
import com.evnenor.workspaces.ProjectEditingFeature
import com.evnenor.workspaces.SimpleUiToolbarsConfigurationProvider
import com.evnenor.workspaces.SplitToolbarController
import com.evnenor.workspaces.SplitToolbarsConfigurationProvider
import com.evnenor.workspaces.SplitWorkspaceView
import com.evnenor.workspaces.StandardToolbarsConfigurationProvider
import com.evnenor.workspaces.StaticToolbarController
import com.evnenor.workspaces.ToolButtons
import com.google.android.material.snackbar.Snackbar
import com.weltaren.animationscreen.cameraframe.views.CameraFullLayout
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel
import com.weltaren.animationscreen.collaboration.viewmodel.ICollaborationViewModel
import com.weltaren.animationscreen.drawrecognition.ui.RecognitionOverlaysHostComposable
import com.weltaren.animationscreen.goldenplay.viewmodel.GoldenPlayViewModel
import com.weltaren.animationscreen.goldenplay.viewmodel.IGoldenPlayViewModel
import com.weltaren.animationscreen.goldenplay.views.GoldenPlayView
import com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.IReplacePlaceholderViewModel
import com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.ReplacePlaceholderViewModel
import com.weltaren.animationscreen.insertobjects.viewmodel.ConvertingProgressState
import com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel
import com.weltaren.animationscreen.insertobjects.views.ConvertingProgressDialog
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.ShortcutsViewModel
import com.weltaren.animationscreen.microphone.viewmodel.MicrophoneControlViewModel
import com.weltaren.animationscreen.objectcontextmenu.SlideContextMenuDialog
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel
import com.weltaren.animationscreen.project.close.viewmodel.ICloseProjectViewModel
import com.weltaren.animationscreen.project.utility.hasRecoverableProject
import com.weltaren.animationscreen.project.utility.hasUnsavedChanges
import com.weltaren.animationscreen.timeline.ITimelineViewModel
import com.weltaren.animationscreen.timeline.TimelineViewModel
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.animationscreen.tools.filltool.OpenSlideSorterToChangeBackgroundAlert
import com.weltaren.animationscreen.ui.EETheme
import com.weltaren.animationscreen.workspaces.EdgeInsetsCalculator
import com.weltaren.animationscreen.workspaces.IEdgeInsetsCalculator
import com.weltaren.animationscreen.workspaces.viewmodel.AnimationScreenNotificationsViewModel
import com.weltaren.animationscreen.workspaces.viewmodel.IAnimationScreenNotificationsViewModel
import com.weltaren.animationscreen.workspaces.viewmodel.IWorkspaceViewModel
import com.weltaren.animationscreen.workspaces.viewmodel.WorkspaceViewModel
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.common.featureaccess.Feature
import com.weltaren.common.featureaccess.FeatureAccess
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import com.weltaren.common.featureaccess.PlatformState
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.homescreen.loadproject.DensityProvider
import com.weltaren.homescreen.loadproject.viewmodel.ILoadProjectViewModel
import com.weltaren.homescreen.loadproject.viewmodel.LoadProjectViewModel
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.collaboration.canEdit
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing
import com.weltaren.whiteboard.sdk.api.common.getPackedInt
import com.weltaren.whiteboard.sdk.api.drawrecognition.IRecognition
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationConfigurationPreset
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationPermission
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationSuspensionReason
import com.weltaren.whiteboard.sdk.source.wrappers.LineType
import com.weltaren.whiteboard.sdk.source.wrappers.MinimapPosition
import com.weltaren.whiteboard.sdk.source.wrappers.PlaceholderType
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionMode
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * SDK interfaces come in through the constructor. View models and bar controllers are resolved
 * from the activity inside initialize, so no member except these parameters and the plain sets is
 * usable before initialize has run.
 */
class AnimationScreenUiController(
	internal val toolsConfigurator: IToolsConfigurator,
	internal val projectEditor: IProjectEditor,
	private val projectMetadata: IProjectMetadata,
	internal val collaboration: ICollaboration,
	private val sdk: IWhiteboardSdk,
	private val projectRenderer: IProjectRenderer,
	private val following: IFollowing,
	private val voiceChat: IVoiceChat,
	private val slides: ISlides,
	private val recording: IRecording,
	private val recognition: IRecognition,
	private val featureAccessProvider: IFeatureAccessProvider,
) : IAnimationScreenUiController {

	/**
	 * Assigned in initialize only after every bar descriptor exists. Reading it earlier throws
	 * UninitializedPropertyAccessException, which is why dispose checks isInitialized first.
	 */
	override lateinit var barsLayoutManager: BarsLayoutManager

	/**
	 * These view models come from the activity's ViewModelStore. A request for the same class from
	 * the same activity returns the same instance, so these objects are shared with the toolbar
	 * and bar controllers that fetch them as well.
	 */
	private lateinit var placeholderViewModel: IReplacePlaceholderViewModel
	private lateinit var collaborationViewModel: ICollaborationViewModel
	internal lateinit var animationScreenNotificationsViewModel: IAnimationScreenNotificationsViewModel
	private lateinit var timelineViewModel: ITimelineViewModel
	private lateinit var goldenPlayViewModel: IGoldenPlayViewModel
	private lateinit var workspaceViewModel: IWorkspaceViewModel
	private lateinit var shortcutsViewModel: IShortcutsViewModel
	private lateinit var importObjectsViewModel: ImportObjectsViewModel
	private lateinit var loadProjectViewModel: ILoadProjectViewModel
	/**
	 * Built directly after barsLayoutManager because it is constructed from it; preference and
	 * configuration changes call updateEdgeInsets on it.
	 */
	private lateinit var edgeInsetsCalculator: IEdgeInsetsCalculator

	/**
	 * Features a collaborator loses while not holding Host permission; the permission observer
	 * adds or removes exactly this set in disabledEditingFeatures.
	 */
	private val playbackFeatures = setOf(
		ProjectEditingFeature.Play,
		ProjectEditingFeature.ForwardRewind,
		ProjectEditingFeature.Record,
		ProjectEditingFeature.RecordMode,
		ProjectEditingFeature.Timeline
	)
	/**
	 * Hidden, not just disabled, whenever collaboration is on and the store permission is not
	 * Host. It overlaps playbackFeatures except that it has CameraControl where that set has
	 * Timeline.
	 */
	private val hostOnlyFeatures = setOf(
		ProjectEditingFeature.Play,
		ProjectEditingFeature.ForwardRewind,
		ProjectEditingFeature.Record,
		ProjectEditingFeature.RecordMode,
		ProjectEditingFeature.CameraControl
	)
	/**
	 * Starts as a mutable copy of playbackFeatures, so playback counts as disabled until a Host
	 * permission arrives. In this class only playbackFeatures are ever removed from it; the
	 * save/discard and export features added when collaboration turns on stay in it.
	 */
	private var disabledEditingFeatures = playbackFeatures.toMutableSet()

	/**
	 * Added to the disabled features while a recording is being made or played back, so slides
	 * cannot be switched, inserted or managed mid-recording.
	 */
	private var recordingDisabledFeatures = setOf(
		ProjectEditingFeature.SlideNavigation,
		ProjectEditingFeature.SlideInsertion,
		ProjectEditingFeature.SorterConfigurationBasedOnRecording,
		ProjectEditingFeature.SlideManagement
	)

	/**
	 * Kept so the NotSuspended branch can dismiss the same snackbar that the UserJoining branch
	 * showed.
	 */
	private var suspensionSnackbar: Snackbar? = null

	/**
	 * Non-null only between addGoldenPlayView and a successful removeGoldenPlayView;
	 * addGoldenPlayView also checks it to avoid adding a second view.
	 */
	private var goldenPlayView: GoldenPlayView? = null
	/**
	 * Held in a field so the observer lambda can pass itself to removeObserver after its first
	 * true value.
	 */
	private lateinit var displayWelcomeScreenObserver: (Boolean) -> Unit

	/**
	 * Last platform state seen, used to skip emissions that do not change it.
	 */
	internal var platformState: PlatformState? = null

	override fun initialize(
		activity: FragmentActivity,
		binding: WhiteboardActivityBinding
	) {
		// Runs first because it only touches the window and needs no other state.
		preferMinimalPostProcessing(activity)

		// The viewModels delegate is read at once through .value, so these instances are created
		// or fetched here, not lazily later.
		collaborationViewModel = activity.viewModels<CollaborationViewModel>().value
		timelineViewModel = activity.viewModels<TimelineViewModel>().value
		importObjectsViewModel = activity.viewModels<ImportObjectsViewModel>().value
		loadProjectViewModel = ViewModelProvider(activity)[LoadProjectViewModel::class.java]
		// Shortcuts are registered once per initialize; dispose clears them.
		shortcutsViewModel = ViewModelProvider(activity)[ShortcutsViewModel::class.java]
			.apply {
				this.registerShortcuts()
			}

		// Must come before the toolbar descriptors, which pass workspaceViewModel to their
		// controllers.
		initWorkspaceViewModel(activity)
		registerDrawRecognitionEvents(activity)

		// The floating toolbar descriptor belongs to the static toolbar controller; the cast holds
		// because getStaticToolbarDescriptor always builds a StaticToolbarController.
		val staticToolbarDescriptor = getStaticToolbarDescriptor(activity, binding)
		val floatingToolbarDescriptor = (staticToolbarDescriptor.controller as StaticToolbarController)
			.floatingToolbarDescriptor

		val navigationBarDescriptor = getNavigationBarDescriptor(activity, binding)
		val controlBarDescriptor = getControlBarDescriptor(activity, binding)

		// The redo bar descriptor is kept under the name closeNavigationBarTrigger and passed to
		// BarsLayoutManager in that position.
		val closeNavigationBarTrigger = getRedoBarDescriptor(activity, binding)

		// Needs the navigation bar controller because the collaboration bar and navigation bar are
		// linked to each other inside getCollaborationBarDescriptor.
		val collaborationBarDescriptor = getCollaborationBarDescriptor(
			activity,
			binding,
			navigationBarController = navigationBarDescriptor.controller as NavigationBarController
		)
		val followFrameBarDescriptor = getFollowFrameDescriptor(binding)

		// Both split descriptors stay null on devices without a split workspace, which is why
		// later code reaches them through safe calls.
		var splitStaticToolbarDescriptor: BarsLayoutManager.BarDescriptor<*>? = null
		var splitFloatingToolbarDescriptor: BarsLayoutManager.BarDescriptor<*>? = null
		if (DeviceContext.isSplitWorkspaceAvailable()) {
			splitStaticToolbarDescriptor = getSplitStaticToolbarDescriptor(activity, binding)
			splitFloatingToolbarDescriptor =
				(splitStaticToolbarDescriptor.controller as StaticToolbarController)
					.floatingToolbarDescriptor
		}

		// Every descriptor must exist at this point; BarsLayoutManager receives them all at
		// construction.
		barsLayoutManager = BarsLayoutManager(
			activity,
			staticToolbarDescriptor,
			floatingToolbarDescriptor,
			controlBarDescriptor,
			navigationBarDescriptor,
			closeNavigationBarTrigger,
			collaborationBarDescriptor,
			followFrameBarDescriptor,
			splitStaticToolbarDescriptor,
			splitFloatingToolbarDescriptor
		)

		edgeInsetsCalculator = EdgeInsetsCalculator(barsLayoutManager)

		// Observers are registered only after barsLayoutManager and edgeInsetsCalculator exist,
		// since their callbacks use both.
		registerSdkEvents(activity)
		registerPlaceholderEvents(activity)
		registerCollaborationStoreEvents(activity)
		registerNotificationsEvents(activity)
		registerGoldenPlayEvents(activity)
		registerCyvenorProfileViewModelEvents(activity)
		registerPreferencesEvents(activity)

		registerCameraFrameEvents(activity)

		registerTemplateCatalogEvents(activity)

		// Applies the configuration for the current workspace and split state once. The workspace
		// and split-screen flows drop their first value for this reason.
		updateToolbarsConfiguration(activity)
		// Saved placement is applied after the configuration so it is not overwritten by it.
		applyInitialBarsPlacement()

		// Added after placement so the first forced layout applies insets to bars that are already
		// positioned.
		registerWorkspaceInsetsListener(activity)

		registerImportObjectsEvents(activity, binding)
		registerProgressOverlayEvents(activity, binding)
		// Seeds platformState and starts following its changes.
		observePlatformState(activity)
	}

	override fun dispose() {
		// Each release is guarded, so dispose may run even if initialize never ran or stopped
		// partway through.
		if (::barsLayoutManager.isInitialized) barsLayoutManager.release()
		if (::shortcutsViewModel.isInitialized) shortcutsViewModel.clear()
	}

	private fun updateDrawRecognition(splitScreenDrawActive: Boolean) {
		// Recognition is active only when the SDK setting is on and split-screen drawing is off.
		// For example, setting on with split drawing active gives false.
		val shouldEnableRecognition = run {
			val isDrawingRecognitionEnabled = sdk.settings.store.value.isDrawingRecognitionEnabled
			isDrawingRecognitionEnabled && !splitScreenDrawActive
		}

		(barsLayoutManager.floatingToolbarDescriptor.controller as FloatingToolbarController)
			.setDrawingToolsSelected(shouldEnableRecognition)
		(barsLayoutManager.staticToolbarDescriptor.controller as StaticToolbarController).updateDrawRecognition(
			shouldEnableRecognition,
			(barsLayoutManager.floatingToolbarDescriptor.controller as FloatingToolbarController).getCurrentTool()
		)
	}

	private fun registerCollaborationStoreEvents(activity: FragmentActivity) {
		// Each collaboration observer below maps one slice of a store, drops repeated values and
		// observes through LiveData, so it runs only on a real change and only while the activity
		// is at least started.
		collaboration.store.map { it.isOn }.distinctUntilChanged().asLiveData()
			.observe(activity) { onCollaborationIsOnChanged(activity, it) }

		// When the host flag flips for a non-owner in an active session, becoming host restores
		// UIOptions.default and losing host applies the project's restricted options.
		collaboration.store.map { it.permission == CollaborationPermission.Host }.distinctUntilChanged().asLiveData()
			.observe(activity) { isHost ->
				if (collaboration.store.value.isOn) {
					val myClient = collaboration.store.value.myClient
					if (myClient != null && !myClient.isOwner) {
						updateUiOptions(
							activity,
							if (isHost) UIOptions.default else projectMetadata.store.value.restrictedUIOptions
						)
					}
				}
			}

		// A null client permission is ignored and leaves the set unchanged. Host removes the
		// playback features from disabledEditingFeatures; any other permission adds them back.
		collaboration.store.map { it.myClient?.permission }.distinctUntilChanged().asLiveData()
			.observe(activity) { permission ->
				if (permission != null) {
					if (permission == CollaborationPermission.Host) {
						disabledEditingFeatures.removeAll(playbackFeatures)
					} else {
						disabledEditingFeatures.addAll(playbackFeatures)
					}
					updateCollaborationFeatures()
				}
			}

		collaboration.store.map { it.isSuspended }.distinctUntilChanged().asLiveData()
			.observe(activity) { updateCollaborationFeatures() }

		// While golden play is active its own handlers manage the bars, so recording changes are
		// ignored here. Otherwise bars collapse while recording and expand when it stops.
		recording.store.map { it.isRecording }.distinctUntilChanged().asLiveData()
			.observe(activity) { isRecording ->
				if (goldenPlayViewModel.result.value == true) return@observe
				if (isRecording) {
					barsLayoutManager.collapseBars(false)
				} else {
					barsLayoutManager.expandBars()
				}
				updateCollaborationFeatures()
			}

		recording.store.map { it.isPlaying }.distinctUntilChanged().asLiveData()
			.observe(activity) { updateCollaborationFeatures() }

		// UserJoining shows a snackbar unless the activity is finishing; NotSuspended dismisses
		// and forgets it. Other reasons leave the current snackbar as it is, and every reason
		// recomputes features.
		collaboration.store.map { it.suspensionReason }.distinctUntilChanged().asLiveData()
			.observe(activity) { reason ->
				if (reason == CollaborationSuspensionReason.UserJoining) {
					val message = activity.getString(R.string.gg, activity.getString(R.string.s))
					suspensionSnackbar = DialogFactory.createSnackbar(activity, message)
					if (!activity.isFinishing) {
						suspensionSnackbar?.show()
					}
				} else if (reason == CollaborationSuspensionReason.NotSuspended) {
					suspensionSnackbar?.dismiss()
					suspensionSnackbar = null
				}
				updateCollaborationFeatures()
			}

		voiceChat.store.map { it.isEnabled }.distinctUntilChanged().asLiveData()
			.observe(activity) { updateCollaborationFeatures() }

		following.store.map { it.isUnfollowingHostEnabled }.distinctUntilChanged().asLiveData()
			.observe(activity) { updateCollaborationFeatures() }
	}

	private fun registerDrawRecognitionEvents(activity: FragmentActivity) {
		// Re-evaluates recognition with the current split-screen state whenever the SDK setting
		// changes.
		sdk.settings.store.map { it.isDrawingRecognitionEnabled }.distinctUntilChanged().asLiveData()
			.observe(activity) {
				updateDrawRecognition(projectEditor.store.value.isSplitScreenDrawActive)
			}

		// Skipped when the layout has no view with this id.
		activity.findViewById<ComposeView>(R.id.f7)?.apply {
			// The composition is torn down when the view tree's lifecycle is destroyed, not when
			// the view is detached.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				// collectAsState recomposes the overlay whenever either store emits.
				val recognitionState by recognition.store.collectAsState()
				val editorState by projectEditor.store.collectAsState()
				// The overlay is hidden while split screen drawing is active
				val isOverlayVisible = !editorState.isSplitScreenDrawActive
				EETheme {
					if (isOverlayVisible) {
						// Choosing a result or dismissing the overlay is forwarded to the
						// recognition API.
						RecognitionOverlaysHostComposable(
							recognitionState,
							{ recognition.selectResult(it) },
							{ recognition.dismiss() }
						)
					}
				}
			}
		}
	}

	private fun registerGoldenPlayEvents(activity: FragmentActivity) {
		goldenPlayViewModel = ViewModelProvider(activity)[GoldenPlayViewModel::class.java]

		// Activation starts the animation, hides and collapses bars, and lays a touch-catching
		// view over the workspace; deactivation restores the bars and removes that view.
		goldenPlayViewModel.result
			.observe(activity) { isActive ->
				if (isActive) {
					goldenPlayViewModel.playAnimation()
					enterPlaybackUi()
					addGoldenPlayView(activity)
				} else {
					exitPlaybackUi()
					removeGoldenPlayView(activity)
				}
			}
	}

	private fun registerImportObjectsEvents(activity: FragmentActivity, binding: WhiteboardActivityBinding) {
		// A Show state opens a new progress dialog and hides the shared progress overlay so only
		// one busy indicator is visible; UpdateProgress and Hide are not handled here.
		importObjectsViewModel.convertingStateEvent.observe(activity) { state ->
			when (state) {
				is ConvertingProgressState.Show -> {
					val dialog: MaterialProgressDialog = ConvertingProgressDialog()
					dialog.showDialog(activity.supportFragmentManager)
					binding.progressOverlay.visibility = View.GONE
				}

				is ConvertingProgressState.UpdateProgress,
				is ConvertingProgressState.Hide -> Unit
			}
		}
	}

	private fun registerNotificationsEvents(activity: FragmentActivity) {
		animationScreenNotificationsViewModel =
			ViewModelProvider(activity)[AnimationScreenNotificationsViewModel::class.java]

		// Local notifier captured by the observers below; offset events move where its messages
		// appear.
		val undoRedoNotifier: IUndoRedoNotifier = UndoRedoNotifier()

		// Background selections are ignored while the math tool is current; otherwise a slide
		// context menu opens at the touched position.
		animationScreenNotificationsViewModel.selectBackgroundEvent.observe(activity) { position ->
			if ((barsLayoutManager.floatingToolbarDescriptor.controller as FloatingToolbarController)
					.getCurrentTool() == EditorToolType.MathTool
			) {
				return@observe
			}
			val dialog = SlideContextMenuDialog()
			val density = DensityProvider.density
			// The position is multiplied by display density and rounded to pixels. For example, x
			// = 10.4 at density 2.625 gives 27.3, which rounds to 27.
			dialog.setAnchorPosition((position.x * density).roundToInt(), (position.y * density).roundToInt())
			dialog.show(activity.supportFragmentManager, null)
		}
		animationScreenNotificationsViewModel.offsetEvent.observe(activity) {
			undoRedoNotifier.setToastOffset(it.x, it.y)
		}
		// Undo and redo use the same notifier with different string resources, passing each
		// event's payload through.
		animationScreenNotificationsViewModel
			.undoEvent.observe(activity) { undoRedoNotifier.showMessage(activity, R.string.mi, it) }
		animationScreenNotificationsViewModel
			.redoEvent.observe(activity) { undoRedoNotifier.showMessage(activity, R.string.Zh, it) }

		// Needs animationScreenNotificationsViewModel, which is assigned at the top of this
		// method.
		registerBottomBarLayoutEvents()
	}

	private fun registerPlaceholderEvents(activity: FragmentActivity) {
		placeholderViewModel = ViewModelProvider(activity)[ReplacePlaceholderViewModel::class.java]

		// Only Clipart placeholders open the insert dialog, limited to choosing one clipart; other
		// placeholder types are not handled here.
		placeholderViewModel.placeholderDataEvent
			.observe(activity) { filters ->
				if (filters.placeholderData.type == PlaceholderType.Clipart) {
					(barsLayoutManager.staticToolbarDescriptor.controller as StaticToolbarController)
						.showInsertObjectDialog(
							barsLayoutManager.toolbarsConfiguration,
							IInsertObjectDialogController.Mode.OneClipartOnly
						)
				}
			}
	}

	private fun registerPreferencesEvents(activity: FragmentActivity) {
		val preferencesViewModel =
			ViewModelProvider(activity, ViewModelFactory.getInstance())[PreferencesViewModel::class.java]

		// The settings screen posts whether each bar is flipped: the toolbar to the right, the
		// navigation bar to the bottom.
		preferencesViewModel.primaryToggle.observe(activity) { flipped ->
			val isOnLeft = !flipped
			// During split-screen drawing the split layout positions the toolbar itself, so the
			// preference is not applied then. Otherwise flipped = true puts the toolbar and
			// minimap on the right, and insets are recomputed because the bar moved.
			if (!projectEditor.store.value.isSplitScreenDrawActive) {
				barsLayoutManager.placeToolbarOnLeft(isOnLeft)
				sdk.settings.setMinimapPosition(if (isOnLeft) MinimapPosition.Left else MinimapPosition.Right)
				edgeInsetsCalculator.updateEdgeInsets(activity.resources)
			}
		}

		preferencesViewModel.secondaryToggle.observe(activity) { flipped ->
			val isOnTop = !flipped
			// Same rule for the navigation bar: flipped = true places it at the bottom, except
			// during split-screen drawing.
			if (!projectEditor.store.value.isSplitScreenDrawActive) {
				barsLayoutManager.placeNavigationBarOnTop(isOnTop)
				edgeInsetsCalculator.updateEdgeInsets(activity.resources)
			}
		}

	}

	private fun registerCyvenorProfileViewModelEvents(activity: FragmentActivity) {
		ViewModelProvider(activity, ViewModelFactory.getInstance())[CyvenorProfileViewModel::class.java].apply {
			// A true event reapplies the saved toolbar and navigation bar placement, outside
			// split-screen drawing, then rebuilds the toolbar configuration.
			liveEvent.observe(activity) {
				if (it == true) {
					if (!projectEditor.store.value.isSplitScreenDrawActive) {
						barsLayoutManager.placeToolbarOnLeft(ApplicationPreferences.getInstance().vertToolbarAlign)
						barsLayoutManager.placeNavigationBarOnTop(
							ApplicationPreferences.getInstance().horToolbarAlign
						)
					}
					updateToolbarsConfiguration(activity)
				}
			}

			// The welcome screen is wired up only on devices where the split workspace is
			// available.
			if (DeviceContext.isSplitWorkspaceAvailable()) {
				// Any emitted projectLoaded value, false included, makes sdkReady non-null for the
				// merger below.
				val isSdkReady = sdk.store
					.map { it.projectLoaded }
					.distinctUntilChanged()
					.asLiveData()
				// Emits true once the SDK state is known and the profile has been reported
				val canShowWelcomeScreen = LiveDataMerger(
					isSdkReady,
					liveEvent,
					{ sdkReady: Boolean?, profileChanged: Any? ->
						sdkReady != null &&
							(profileChanged != null || DeviceContext.isBoardDevice() || DeviceContext.isDesktopDevice())
					}
				)

				// Removes itself after the first true, so this registration shows the welcome
				// dialog at most once.
				displayWelcomeScreenObserver = {
					if (it) {
						WelcomeScreenDialog.show(activity)
						canShowWelcomeScreen.removeObserver(displayWelcomeScreenObserver)
					}
				}
				canShowWelcomeScreen.observe(activity, displayWelcomeScreenObserver)
			}
		}
	}

	private fun registerSdkEvents(activity: FragmentActivity) {
		activity.lifecycleScope.launch {
			// drop(1) skips the workspace present at registration, which initialize already
			// configured; later workspaces are passed in explicitly. The collector lives until the
			// activity's lifecycle scope ends.
			sdk.settings.store.map { it.userWorkspace }.distinctUntilChanged().drop(1).collect {
				updateToolbarsConfiguration(activity, workspaceType = it)
			}
		}

		activity.lifecycleScope.launch {
			// No drop here: an already loaded project triggers one more configuration pass, and
			// false values are ignored.
			sdk.store.map { it.projectLoaded }.distinctUntilChanged().collect {
				if (it) updateToolbarsConfiguration(activity)
			}
		}

		// Playback hides and collapses the bars; stopping restores them and reselects the editor's
		// tool.
		recording.store.map { it.isPlaying }.distinctUntilChanged().asLiveData()
			.observe(activity) {
				if (it) {
					enterPlaybackUi()
				} else {
					exitPlaybackUi()
				}
			}

		// Primary UI options are reapplied on every change regardless of collaboration state.
		projectMetadata.store.map { it.primaryUIOptions }.distinctUntilChanged().asLiveData()
			.observe(activity) {
				updateUiOptions(activity, it)
			}

		// Restricted options apply only to a client that is in an active session and is neither
		// owner nor host; the client is read from the store twice.
		projectMetadata.store.map { it.restrictedUIOptions }.distinctUntilChanged().asLiveData()
			.observe(activity) { options ->
				if (collaboration.store.value.isOn) {
					val myClient = collaboration.store.value.myClient
					if (myClient != null && !myClient.isOwner) {
						val currentClient = collaboration.store.value.myClient
						if (currentClient != null && !currentClient.isHost) {
							updateUiOptions(activity, options)
						}
					}
				}
			}

		// The split view's stroke color follows the slide background. The one-time flood-fill hint
		// is shown, and its preference cleared, only when the workspace container is found.
		slides.store.map { it.currentSlideBackground }.distinctUntilChanged().asLiveData()
			.observe(activity) { background ->
				activity.findViewById<SplitWorkspaceView>(R.id.Yq)
					?.updateStrokeColor(background.color.getPackedInt())
				if (ApplicationPreferences.getInstance().showOpenSlideSorterToChangeBackgroundDialog &&
					projectEditor.store.value.tool == ProjectEditionTool.FloodFill
				) {
					activity.findViewById<ViewGroup>(R.id.jw)?.let { workspace ->
						OpenSlideSorterToChangeBackgroundAlert(activity, workspace).showAlert()
						ApplicationPreferences.getInstance().setShowOpenSlideSorterToChangeBackgroundDialog(false)
					}
				}
			}

		projectEditor.store.map { it.mode }.distinctUntilChanged().asLiveData()
			.observe(activity) { mode ->
				val cameraFrame: ViewGroup = activity.findViewById(R.id.f3)
				// Entering Camera mode shows the frame and the playback UI. Leaving it exits
				// playback only if the frame was visible, so a first non-camera value does not
				// restore bars that were never hidden.
				if (mode == ProjectEditionMode.Camera) {
					cameraFrame.visibility = View.VISIBLE
					setCameraFrameVisible(activity, true)
					enterPlaybackUi()
				} else if (cameraFrame.visibility == View.VISIBLE) {
					cameraFrame.visibility = View.GONE
					exitPlaybackUi()
				}
			}

		activity.lifecycleScope.launch {
			// The initial split value is dropped because initialize configured for it; later
			// changes go to onSplitScreenDrawActiveChanged.
			projectEditor.store.map { it.isSplitScreenDrawActive }.distinctUntilChanged().drop(1).collect {
				onSplitScreenDrawActiveChanged(activity, it)
			}
		}
	}

	private fun registerProgressOverlayEvents(activity: FragmentActivity, binding: WhiteboardActivityBinding) {
		// Three sources write the same overlay directly, so whichever emitted last decides its
		// visibility.
		importObjectsViewModel.busyStateEvent.observe(activity) {
			binding.progressOverlay.visibility = if (it) View.VISIBLE else View.GONE
		}
		placeholderViewModel.loading.observe(activity) {
			binding.progressOverlay.visibility = if (it) View.VISIBLE else View.GONE
		}
		loadProjectViewModel.progressData.observe(activity) {
			binding.progressOverlay.visibility = if (it) View.VISIBLE else View.GONE
		}
	}

	private fun registerTemplateCatalogEvents(activity: FragmentActivity) {
		// Each event opens the start-new-project template chooser.
		ViewModelProvider(activity, ViewModelFactory.getInstance())[TemplateCatalogViewModel::class.java]
			.openTemplateChooserEvent.observe(activity) {
				ChooseProjectTemplateDialog.showStartNewProject(activity.supportFragmentManager, false)
			}
	}

	private fun registerBottomBarLayoutEvents() {
		val navigationBarView = barsLayoutManager.navigationBarDescriptor.view
		// Posts the navigation bar's bottom edge as the y offset with x fixed at 0. It runs once
		// now, possibly with 0 before layout, and again when the bottom changes, for example from
		// 0 to 96, which posts (0, 96).
		val updateBottomBarPosition = {
			animationScreenNotificationsViewModel.postOffset(0, navigationBarView.bottom)
		}
		updateBottomBarPosition()
		navigationBarView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
			if (bottom != oldBottom) updateBottomBarPosition()
		}
	}

	private fun initWorkspaceViewModel(activity: FragmentActivity) {
		workspaceViewModel = ViewModelProvider(activity)[WorkspaceViewModel::class.java]
	}

	private fun removeGoldenPlayView(activity: FragmentActivity) {
		// goldenPlayView is cleared only when the workspace container is found.
		activity.findViewById<ViewGroup>(R.id.jw)?.apply {
			removeView(goldenPlayView)
			goldenPlayView = null
		}
	}

	private fun setCameraFrameVisible(activity: FragmentActivity, isVisible: Boolean) {
		activity.findViewById<ViewGroup>(R.id.f3)?.visibility =
			if (isVisible) View.VISIBLE else View.GONE
	}

	private fun applyToolbarsConfiguration(configurationProvider: IToolbarsConfigurationProvider) {
		// In a session the collaboration variant is applied; otherwise the normal one with the
		// read-only flag. Both finish by recomputing collaboration features on top.
		if (collaboration.store.value.isOn) {
			barsLayoutManager.applyCollaborationConfiguration(configurationProvider)
		} else {
			barsLayoutManager.applyConfiguration(configurationProvider, isReadOnlyCollaborator())
		}
		updateCollaborationFeatures()
	}

	private fun updateUiOptions(activity: FragmentActivity, uiOptions: UIOptions) {
		// A fresh provider is built for the workspace: Simple and Presentation get their own, and
		// every other workspace uses Standard. Every feature the current configuration lists is
		// hidden before the given options are applied.
		val currentProvider = barsLayoutManager.toolbarsConfiguration
		val availableTools = sdk.settings.store.value.userWorkspace.let {
			when (it) {
				UserWorkspace.Simple ->
					SimpleUiToolbarsConfigurationProvider(activity.resources!!)
				UserWorkspace.Presentation ->
					PresenterUiToolbarsConfigurationProvider(activity.resources!!)
				else ->
					StandardToolbarsConfigurationProvider(activity.resources!!)
			}.apply {
				setFeaturesHidden(currentProvider.getFeatureList(), true)
				applyUiOptions(uiOptions)
			}
		}

		// In an active session, host-only features are hidden for anyone whose store permission is
		// not Host.
		if (collaboration.store.value.isOn) {
			availableTools.setFeaturesHidden(
				hostOnlyFeatures,
				collaboration.store.value.permission != CollaborationPermission.Host
			)
		}

		applyToolbarsConfiguration(availableTools)
	}

	private fun registerWorkspaceInsetsListener(activity: FragmentActivity) {
		// On devices where DeviceContext.isNotPlayStoreTablet() is true, window insets are never applied to the bars.
		if (DeviceContext.isNotPlayStoreTablet()) return

		val workspace = activity.findViewById<View>(R.id.jw)
		val listener: (View, Int, Int, Int, Int, Int, Int, Int, Int) -> Unit =
			{ _, _, _, _, _, _, _, _, _ ->
				val insets = ViewCompat.getRootWindowInsets(workspace)
				barsLayoutManager.applyWindowInsets(insets, isReadOnlyCollaborator())
			}
		workspace.addOnLayoutChangeListener(listener)
		// Forces a layout pass so insets are applied once without waiting for an external change.
		workspace.requestLayout()
	}

	private fun preferMinimalPostProcessing(activity: FragmentActivity) {
		// setPreferMinimalPostProcessing exists from API 30 (R) and asks the display to keep its
		// image processing to a minimum.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && activity.window != null)
			activity.window.setPreferMinimalPostProcessing(true)
	}

	/**
	 * Mirror of enterPlaybackUi. Reselecting the editor's current tool keeps the toolbar highlight
	 * in step with the SDK after bars come back.
	 */
	private fun exitPlaybackUi() {
		(barsLayoutManager.controlBarDescriptor.controller as ControlBarController).refreshButtons()
		barsLayoutManager.showToolbars()
		barsLayoutManager.selectTool(EditorToolType.SdkEditionTool(projectEditor.store.value.tool))
	}

	private fun animateSplitWorkspaceViews(activity: FragmentActivity) {
		// Split off: a visible bottom panel triggers restoring the saved bar placement and fading
		// the panel out, becoming GONE when the fade ends. Split on: the toolbar moves right and
		// the panel fades in.
		val animationTime = activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
		val workspaceBottomPanel = activity.findViewById<View>(R.id.Yq)

		if (!projectEditor.store.value.isSplitScreenDrawActive) {
			if (workspaceBottomPanel.visibility == View.VISIBLE) {
				barsLayoutManager.placeToolbarOnLeft(ApplicationPreferences.getInstance().vertToolbarAlign)
				barsLayoutManager.placeNavigationBarOnTop(ApplicationPreferences.getInstance().horToolbarAlign)

				workspaceBottomPanel
					.animate()
					.alpha(0f)
					.setDuration(animationTime)
					.setListener(object : AnimatorListenerAdapter() {
						override fun onAnimationEnd(animation: Animator) {
							super.onAnimationEnd(animation)
							workspaceBottomPanel.visibility = View.GONE
						}
					})
			}
			return
		}

		barsLayoutManager.placeToolbarOnLeft(false)

		workspaceBottomPanel.alpha = 0f
		workspaceBottomPanel.visibility = View.VISIBLE
		workspaceBottomPanel
			.animate()
			.alpha(1f)
			.setDuration(animationTime)
			.setListener(null)

		// Any missing split descriptor, view or layout params stops here without repositioning.
		val splitScreenWorkspaceDescriptor = barsLayoutManager.splitFloatingToolbarDescriptor ?: return
		val splitScreenWorkspaceView = splitScreenWorkspaceDescriptor.view ?: return
		val workspaceLayoutParams = (splitScreenWorkspaceView.layoutParams ?: return) as ConstraintLayout.LayoutParams

		// The split floating toolbar is constrained between the split static toolbar on its right
		// and the main static toolbar on its left.
		val topViewId = barsLayoutManager.splitStaticToolbarDescriptor?.view?.id
		if (topViewId != null) workspaceLayoutParams.rightToLeft = topViewId

		val trackingViewId = barsLayoutManager.staticToolbarDescriptor.view.id
		workspaceLayoutParams.leftToRight = trackingViewId

		// Reassigning the params makes the changed constraints take effect.
		splitScreenWorkspaceView.layoutParams = workspaceLayoutParams
	}

	private fun addGoldenPlayView(activity: FragmentActivity) {
		// The overlay is sized to the workspace's current width and height, which are 0 before
		// layout; it is not created without the workspace or when one already exists.
		val workspaceParent = activity.findViewById<ViewGroup>(R.id.jw) ?: return

		if (goldenPlayView != null) return

		goldenPlayView = GoldenPlayView(
			activity,
			workspaceParent.width,
			workspaceParent.height
		)

		workspaceParent.addView(goldenPlayView)

		// Brought to the front so it is above the canvas and catches touches; a touch stops the
		// animation only while golden play is active.
		goldenPlayView?.bringToFront()
		goldenPlayView?.onTouched = {
			if (goldenPlayViewModel.result.value == true) {
				goldenPlayViewModel.stopAnimation()
			}
		}
	}

	/**
	 * Used by the Simple and Presentation configurations: a current Highlighter is swapped for
	 * Pencil, and any other tool is left alone.
	 */
	private fun replaceHighlighterWithPencil() {
		val editorToolType =
			(barsLayoutManager.floatingToolbarDescriptor.controller as FloatingToolbarController).getCurrentTool()
		if (editorToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Highlighter))
			barsLayoutManager.selectTool(EditorToolType.SdkEditionTool(ProjectEditionTool.Pencil))
	}

	private fun applyInitialBarsPlacement() {
		// Only preferences set to true are applied; false keeps the layout's default placement,
		// and split-screen drawing skips both.
		if (ApplicationPreferences.getInstance().vertToolbarAlign && !projectEditor.store.value.isSplitScreenDrawActive)
			barsLayoutManager.placeToolbarOnLeft(true)

		if (ApplicationPreferences.getInstance().horToolbarAlign && !projectEditor.store.value.isSplitScreenDrawActive)
			barsLayoutManager.placeNavigationBarOnTop(true)
	}

	private fun getCollaborationBarDescriptor(
		activity: FragmentActivity,
		binding: WhiteboardActivityBinding,
		navigationBarController: NavigationBarController
	): BarsLayoutManager.BarDescriptor<*> {
		// These view models use the same factory and activity as in getNavigationBarDescriptor, so
		// both bars share the same instances.
		val lmsViewModel =
			ViewModelProvider(activity, ViewModelFactory.getInstance())[LmsViewModel::class.java]

		val tryItNowViewModel =
			ViewModelProvider(activity, ViewModelFactory.getInstance())[TryItNowViewModel::class.java]

		val presentationInviteViewModel = ViewModelProvider(
			activity,
			ViewModelFactory.getInstance()
		)[PresentationInviteViewModel::class.java]

		val homeScreenViewModel =
			ViewModelProvider(activity, ViewModelFactory.getInstance())[HomeScreenViewModel::class.java]

		val freemiumLimitsViewModel = ViewModelProvider(activity)[FreemiumLimitsViewModel::class.java]

		val collaborationBarController = CollaborationBarController(
			activity,
			binding.navigationBar.usersLayout,
			lmsViewModel,
			navigationBarController,
			homeScreenViewModel,
			freemiumLimitsViewModel,
			tryItNowViewModel,
			presentationInviteViewModel,
			collaborationViewModel
		)
		// The controller is bound to the users layout and registered with the navigation bar
		// controller, linking them both ways.
		collaborationBarController.bindLayout(binding.navigationBar.usersLayout)
		navigationBarController.setCollaborationBarController(collaborationBarController)

		return BarsLayoutManager.BarDescriptor(
			collaborationBarController,
			binding.navigationBar.usersLayout.root
		)
	}

	private fun getFollowFrameDescriptor(
		binding: WhiteboardActivityBinding
	): BarsLayoutManager.BarDescriptor<*> {
		val followFrameController = CollaborationFollowFrameController(binding.followFrame)
		return BarsLayoutManager.BarDescriptor(followFrameController, binding.followFrame)
	}

	private fun getControlBarDescriptor(
		activity: FragmentActivity,
		binding: WhiteboardActivityBinding
	): BarsLayoutManager.BarDescriptor<*> {
		// The !! assertions below make a layout without a control bar fail here with a
		// NullPointerException.
		val windowProvider = ControlBarWindowSizeProvider(activity)

		val microphoneControlViewModel =
			ViewModelProvider(activity)[MicrophoneControlViewModel::class.java]
		val freemiumLimitsViewModel =
			ViewModelProvider(activity)[FreemiumLimitsViewModel::class.java]
		val templateCatalogViewModel =
			ViewModelProvider(activity, ViewModelFactory.getInstance())[TemplateCatalogViewModel::class.java]

		val controlBarController = ControlBarController(
			activity,
			binding.controlBar!!,
			activity.supportFragmentManager,
			freemiumLimitsViewModel,
			microphoneControlViewModel,
			windowProvider,
			templateCatalogViewModel
		)

		return BarsLayoutManager.BarDescriptor(
			controlBarController,
			binding.controlBar.root!!
		)
	}

	private fun getNavigationBarDescriptor(
		activity: FragmentActivity,
		binding: WhiteboardActivityBinding
	): BarsLayoutManager.BarDescriptor<*> {
		val tryItNowViewModel =
			ViewModelProvider(activity, ViewModelFactory.getInstance())[TryItNowViewModel::class.java]
		val lmsViewModel =
			ViewModelProvider(activity, ViewModelFactory.getInstance())[LmsViewModel::class.java]
		val videoTipViewModel =
			ViewModelProvider(activity, ViewModelFactory.getInstance())[VideoTipViewModel::class.java]
		// Resolved through the viewModels delegate; the deep-link object is taken from the LMS
		// view model.
		val closeProjectViewModel: ICloseProjectViewModel =
			activity.viewModels<CloseProjectViewModel>().value

		val navigationBarController = NavigationBarController(
			activity,
			binding.navigationBar!!,
			tryItNowViewModel,
			videoTipViewModel,
			lmsViewModel.deepLinkObject,
			closeProjectViewModel,
		)

		return BarsLayoutManager.BarDescriptor(
			navigationBarController,
			binding.navigationBar.root!!
		)
	}

	private fun getRedoBarDescriptor(
		activity: FragmentActivity,
		binding: WhiteboardActivityBinding
	): BarsLayoutManager.BarDescriptor<*> {
		// The redo button gets its tooltip and sends clicks to projectEditor.redo().
		val redoButton = binding.redoButton.apply {
			TooltipCompat.setTooltip(this, activity.getString(R.string.rg))
			setOnClickListener { projectEditor.redo() }
		}

		val redoBarController = object : RedoBarController(redoButton) {
			fun setRedoEnabled(isEnabled: Boolean) {
				redoButton.isEnabled = isEnabled
			}
		}

		return BarsLayoutManager.BarDescriptor(
			redoBarController,
			binding.redoBar!!
		)
	}

	private fun getSplitStaticToolbarDescriptor(
		activity: FragmentActivity,
		binding: WhiteboardActivityBinding
	): BarsLayoutManager.BarDescriptor<*> {
		// The split controller inflates its own floating toolbar layout into the same container as
		// the main toolbar, attached immediately.
		val contextView = binding.floatingToolbarContainer
		val staticToolbarBinding = FloatingToolbarLayoutBinding.inflate(
			/* inflater = */ activity.layoutInflater,
			/* root = */ contextView,
			/* attachToRoot = */ true
		)
		val goldenPlayViewModel = ViewModelProvider(activity)[GoldenPlayViewModel::class.java]
		val workspaceView = binding.splitStaticToolbar
		val fragmentManager = activity.supportFragmentManager

		val splitToolbarController = SplitToolbarController(
			activity,
			workspaceView,
			contextView,
			staticToolbarBinding,
			fragmentManager,
			shortcutsViewModel,
			goldenPlayViewModel,
			workspaceViewModel,
			1
		)

		return BarsLayoutManager.BarDescriptor(
			splitToolbarController,
			binding.splitStaticToolbar.root
		)
	}

	private fun getStaticToolbarDescriptor(
		activity: FragmentActivity,
		binding: WhiteboardActivityBinding
	): BarsLayoutManager.BarDescriptor<*> {
		val contextView = binding.floatingToolbarContainer
		// attachToRoot is true, so the inflated toolbar becomes a child of the container at once.
		val staticToolbarBinding = FloatingToolbarLayoutBinding.inflate(
			/* inflater = */ activity.layoutInflater,
			/* root = */ contextView,
			/* attachToRoot = */ true
		)

		// The same GoldenPlayViewModel instance that registerGoldenPlayEvents observes, since both
		// come from the activity's store.
		val goldenPlayViewModel = ViewModelProvider(activity)[GoldenPlayViewModel::class.java]
		val safImportFilesViewModel =
			ViewModelProvider(activity, ViewModelFactory.getInstance())[SafImportFilesViewModel::class.java]
		val shareOptionsDialogViewModel =
			ViewModelProvider(activity, ViewModelFactory.getInstance())[ShareOptionsDialogViewModel::class.java]
		val workspaceView = binding.staticToolbar
		val fragmentManager = activity.supportFragmentManager

		val staticToolbarController = StaticToolbarController(
			activity,
			workspaceView,
			contextView,
			staticToolbarBinding,
			fragmentManager,
			shortcutsViewModel,
			goldenPlayViewModel,
			workspaceViewModel,
			0,
			safImportFilesViewModel,
			shareOptionsDialogViewModel
		)

		return BarsLayoutManager.BarDescriptor(
			staticToolbarController,
			binding.staticToolbar.root
		)
	}

	/**
	 * Hides and collapses bars, then refreshes control-bar buttons to match the new playback
	 * state.
	 */
	private fun enterPlaybackUi() {
		barsLayoutManager.hideToolbars()
		barsLayoutManager.collapseBars(true)
		(barsLayoutManager.controlBarDescriptor.controller as ControlBarController).refreshButtons()
	}

	private fun isReadOnlyCollaborator(): Boolean {
		// True only when collaboration is on and the client has a permission that cannot edit; a
		// null client or permission gives false.
		if (collaboration.store.value.isOn) {
			collaboration.store.value.myClient?.permission?.let {
				if (!it.canEdit()) return true
			}
		}
		return false
	}

	private fun shouldDisableMicrophone(): Boolean {
		// Broadcast preset or voice chat off disables the microphone. Otherwise a client that is
		// neither host nor owner follows isVoiceChatFollowsHostEnabled, and a host, an owner or a
		// missing drive client keeps it enabled. For example, a guest with follows-host on gets
		// true.
		return if (following.store.value.preset != CollaborationConfigurationPreset.Broadcast &&
			voiceChat.store.value.isEnabled
		) {
			val client = collaborationViewModel.driveClient
			if (client != null && !client.client.isHost && !client.client.isOwner) {
				following.store.value.isVoiceChatFollowsHostEnabled
			} else {
				false
			}
		} else {
			true
		}
	}

	private fun observePlatformState(activity: FragmentActivity) {
		// Seeded first, so a collected value equal to the seed, including the first one if nothing
		// changed, causes no recomputation.
		platformState = featureAccessProvider.platformState.value

		activity.lifecycleScope.launch {
			featureAccessProvider.platformState.collect { state ->
				if (state != platformState) {
					platformState = state
					updateCollaborationFeatures()
				}
			}
		}
	}

	private fun onCollaborationIsOnChanged(activity: FragmentActivity, isOn: Boolean) {
		// Turning on points the share dialog at ExportToSources and permanently adds save/discard
		// and export to the disabled set.
		if (isOn) {
			val shareOptionsDialogViewModel = activity
				.viewModels<ShareOptionsDialogViewModel> { ViewModelFactory.getInstance() }
				.value

			shareOptionsDialogViewModel.editingFeature = ProjectEditingFeature.ExportToSources
			disabledEditingFeatures.addAll(
				listOf(ProjectEditingFeature.ProjectSavesAndDiscard, ProjectEditingFeature.ExportToSources)
			)
		}

		// A guest, neither owner nor host, gets restricted options. A null client fails both
		// comparisons and falls through to the Custom check, which also runs when collaboration
		// turns off.
		if (isOn && (collaboration.store.value.myClient?.isOwner == false &&
				collaboration.store.value.myClient?.isHost == false)
		) {
			updateUiOptions(activity, projectMetadata.store.value.restrictedUIOptions)
		} else if (sdk.settings.store.value.userWorkspace == UserWorkspace.Custom) {
			updateUiOptions(activity, projectMetadata.store.value.primaryUIOptions)
		}
	}

	private fun onSplitScreenDrawActiveChanged(activity: FragmentActivity, isSplitActive: Boolean) {
		// The value stored under this name is the configurator's current line thickness, used when
		// saving or restoring pen settings.
		val lastSelectedDrawingTool =
			toolsConfigurator.store.value.currentLineThickness
		if (isSplitActive) {
			// Turning split on configures split toolbars, selects the drawing tool type, and saves
			// pen settings only when Pen is selected and a color button exists.
			updateToolbarsConfiguration(activity, true)
			(barsLayoutManager.staticToolbarDescriptor.controller as StaticToolbarController)
				.selectToolType(EditorToolType.DrawingTool)

			if ((barsLayoutManager.floatingToolbarDescriptor.controller as FloatingToolbarController).getSelectedPenTool() !=
				ProjectEditionTool.Pen
			)
				return

			val currentStrokeColor = (barsLayoutManager.floatingToolbarDescriptor.controller as FloatingToolbarController)
				.selectedColorButton
				?: return

			workspaceViewModel.savePenSettings(
				lastSelectedDrawingTool,
				LineType.Pen,
				currentStrokeColor.colorStroke,
				currentStrokeColor.colorFill
			)
		} else {
			// Toolbars are rebuilt here only when the workspace matches the one saved before the
			// split.
			if (sdk.settings.store.value.userWorkspace == workspaceViewModel.workspaceBeforeSplit) {
				updateToolbarsConfiguration(activity, false)
			}

			if ((barsLayoutManager.floatingToolbarDescriptor.controller as FloatingToolbarController).getCurrentTool() ==
				EditorToolType.MathTool
			) {
				// The math tool is cleared when leaving split drawing.
				projectEditor.setTool(ProjectEditionTool.None)
			}

			// The tool comes from the first user drawing's line type; settings are restored only
			// when a color button is selected, but the tool is set either way. Eraser maps to
			// GlobalEraser and unknown types to None.
			if (workspaceViewModel.shouldRestoreDrawingTool()) {
				val currentStrokeColor = (barsLayoutManager.floatingToolbarDescriptor.controller as FloatingToolbarController)
					.selectedColorButton

				val tool = when (toolsConfigurator.store.value.firstUserDrawing.lineType) {
					LineType.Pen -> {
						currentStrokeColor?.let { color ->
							workspaceViewModel.restorePenSettings(
								lastSelectedDrawingTool,
								color.colorStroke,
								color.colorFill
							)
						}
						ProjectEditionTool.Pen
					}

					LineType.Pencil -> {
						currentStrokeColor?.let { color ->
							workspaceViewModel.restorePencilSettings(
								lastSelectedDrawingTool,
								color.colorStroke
							)
						}
						ProjectEditionTool.Pencil
					}

					LineType.Highlighter -> {
						currentStrokeColor?.let { color ->
							workspaceViewModel.restoreHighlighterSettings(
								lastSelectedDrawingTool,
								color.colorStroke
							)
						}
						ProjectEditionTool.Highlighter
					}

					LineType.Eraser -> {
						ProjectEditionTool.GlobalEraser
					}

					else -> ProjectEditionTool.None
				}
				projectEditor.setTool(tool)
			}
		}
	}

	internal fun updateToolbarsConfiguration(
		activity: FragmentActivity,
		splitScreenDrawActive: Boolean = projectEditor.store.value.isSplitScreenDrawActive,
		workspaceType: UserWorkspace = sdk.settings.store.value.userWorkspace
	) {
		val resources = activity.resources

		// Split drawing wins over the workspace. For example, split off with Simple gives the
		// Simple provider, swaps Highlighter for Pencil and turns off erase-only-drawings.
		val toolsProvider = when {
			splitScreenDrawActive -> SplitToolbarsConfigurationProvider(resources!!)
			workspaceType == UserWorkspace.Simple -> {
				replaceHighlighterWithPencil()
				toolsConfigurator.setEraseOnlyDrawings(false)
				SimpleUiToolbarsConfigurationProvider(resources!!)
			}
			workspaceType == UserWorkspace.Presentation -> {
				replaceHighlighterWithPencil()
				PresenterUiToolbarsConfigurationProvider(resources!!)
			}
			else -> StandardToolbarsConfigurationProvider(resources!!)
		}

		// Restricted options for an active guest take priority, even in split mode. Custom gets
		// primary options and Normal hides the clear-canvas tool, both only outside split mode.
		if (collaboration.store.value.isOn && collaboration.store.value.myClient != null &&
			collaboration.store.value.myClient?.isOwner == false && collaboration.store.value.myClient?.isHost == false
		) {
			toolsProvider.applyUiOptions(projectMetadata.store.value.restrictedUIOptions)
		} else if (workspaceType == UserWorkspace.Custom && !splitScreenDrawActive) {
			toolsProvider.applyUiOptions(projectMetadata.store.value.primaryUIOptions)
		} else if (workspaceType == UserWorkspace.Normal && !splitScreenDrawActive) {
			toolsProvider.setFeatureHidden(ProjectEditingFeature.ClearCanvasTool, true)
		}
		applyToolbarsConfiguration(toolsProvider)

		// Tool buttons and insets are refreshed after the platform's medium animation duration,
		// not immediately.
		Handler(Looper.getMainLooper()).postDelayed(
			{
				barsLayoutManager.refreshToolButtons(ToolButtons.DRAWING)
				edgeInsetsCalculator.updateEdgeInsets(resources)
			},
			resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
		)

		if (DeviceContext.isSplitWorkspaceAvailable()) {
			animateSplitWorkspaceViews(activity)
		}

		// Predicted touches are turned off during split-screen drawing, and recognition is
		// re-evaluated for the same state.
		sdk.settings.setUsePredictedTouches(!splitScreenDrawActive)
		updateDrawRecognition(splitScreenDrawActive)
	}

	// Features that are disabled for the local user while collaborating
	private fun getDisabledFeatures(): MutableList<ProjectEditingFeature> {
		// Editors start from disabledEditingFeatures. Other users start from everything plus
		// ExportToSources, keeping invite, slide navigation, microphone, zoom, slide management
		// and workspaces. The HashSet removes duplicates before the list is returned.
		val client = collaboration.store.value.myClient
		val permission = client?.permission
		val disabledFeatures = HashSet<ProjectEditingFeature>()
			.apply {
				if (permission != null && permission.canEdit()) {
					addAll(disabledEditingFeatures)
				} else {
					addAll(ProjectEditingFeature.allFeatures)
					add(ProjectEditingFeature.ExportToSources)
					remove(ProjectEditingFeature.Invite)

					remove(ProjectEditingFeature.SlideNavigation)
					remove(ProjectEditingFeature.Microphone)
					remove(ProjectEditingFeature.Zoom)
					remove(ProjectEditingFeature.SlideManagement)
					remove(ProjectEditingFeature.Workspaces)
				}

				if (recording.store.value.isRecording || recording.store.value.isPlaying) {
					addAll(recordingDisabledFeatures)
				}

				// Suspension disables every feature, but the microphone rule below runs later and
				// can enable the microphone again.
				if (collaboration.store.value.isSuspended) {
					addAll(ProjectEditingFeature.allFeatures)
				}

				if (shouldDisableMicrophone()) {
					add(ProjectEditingFeature.Microphone)
				} else {
					remove(ProjectEditingFeature.Microphone)
				}

				// When unfollowing the host is not allowed, non-hosts cannot insert, navigate or
				// manage slides.
				if (!following.store.value.isUnfollowingHostEnabled && permission != CollaborationPermission.Host) {
					add(ProjectEditingFeature.SlideInsertion)
					add(ProjectEditingFeature.SlideNavigation)
					add(ProjectEditingFeature.SlideManagement)
				}
			}.toMutableList()

		return disabledFeatures
	}

	private fun updateCollaborationFeatures() {
		// Outside a session nothing is recomputed, so the configuration applied last stands.
		if (!collaboration.store.value.isOn) return

		val disabledFeatures = getDisabledFeatures()
		// enabledFeatures is allFeatures minus the disabled ones; both lists are applied so no
		// feature keeps a stale state.
		val enabledFeatures = ProjectEditingFeature.allFeatures
			.toMutableList()
			.apply { removeAll(disabledFeatures.toSet()) }
		val staticToolbarConfigurationProvider = barsLayoutManager.toolbarsConfiguration

		staticToolbarConfigurationProvider.apply {
			setFeaturesEnabled(enabledFeatures, true)
			setFeaturesEnabled(disabledFeatures, false)
			setButtonDialogable(R.id.Ij, false)
			setFeaturesHidden(hostOnlyFeatures, collaboration.store.value.permission != CollaborationPermission.Host)
		}

		// Non-hosts get the timeline cursor flag set to true, and read-only mode follows the store
		// permission's edit right.
		timelineViewModel.cursorLiveData.value = collaboration.store.value.permission != CollaborationPermission.Host
		barsLayoutManager.updateReadOnlyMode(!collaboration.store.value.permission.canEdit())

		// Bars learn whether recording or playback is active, the frame count and the features now
		// available.
		recording.store.value.let {
			barsLayoutManager.updateRecordingState(
				it.isRecording || it.isPlaying,
				it.framesCount,
				staticToolbarConfigurationProvider.getAvailableFeatures()
			)
		}
	}

	private fun registerCameraFrameEvents(activity: FragmentActivity) {
		// Requires a CameraFullLayout with this id and a non-null options event.
		activity.findViewById<CameraFullLayout>(R.id.f3)?.apply {
			openCameraFrameOptionsEvent?.observe(activity) {
				val optionsAnchor: View = findViewById(R.id.W9)
				// Both options need their feature flag and a local host. For example, the flag on
				// but a guest client gives false. The dialog opens on the orientation page
				// anchored to the options view.
				val canChangeCameraFrameOptions = FeatureAccess.isFeatureEnabled(Feature.CameraFrameOptions) &&
					collaboration.store.value.myClient?.isHost == true
				val canSaveAsTemplate = FeatureAccess.isFeatureEnabled(Feature.SaveAsTemplate) &&
					collaboration.store.value.myClient?.isHost == true
				(barsLayoutManager.navigationBarDescriptor.controller as NavigationBarController).showProjectDetailsDialog(
					optionsAnchor,
					hasRecoverableProject(),
					hasUnsavedChanges(),
					canChangeCameraFrameOptions,
					canSaveAsTemplate,
					ProjectDetailsCustomDialog.DialogState.PAGE_PRJ_ORIENTATION,
					CustomBaseDialogLayout.ArrowPosition.BOTTOM
				)
			}
		}
	}
}
