/*
 * Runs the whiteboard editing screen. onCreate sets up window transitions and system bars, stops
 * early if the launching intent has no extras, inflates the layout, then wires the activity into a
 * long series of injected controllers. Some controllers also get the view binding, suppliers that
 * read the current result intent, or callbacks that lead to exitWhiteboard. The last step picks
 * how to start the project from the saved state and intent extras, and hands that choice to the
 * load-project view model. Key events go to the key events controller first. Every exit path runs
 * through exitWhiteboard, which sets the result, stops controllers, finishes and releases the menu
 * controllers.
 */
package com.weltaren.animationscreen.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowCompat

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.evnenor.databinding.WhiteboardActivityBinding
import com.evnenor.gui.dialogs.OpenProjectDialog
import com.evnenor.gui.dialogs.OpenProjectDialogType
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.AndroidUtility
import com.google.android.material.color.MaterialColors
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.weltaren.animationscreen.activity.androidlifecycle.controller.IActivityLifeCycleController
import com.weltaren.animationscreen.activityresult.controller.IActivityResultController
import com.weltaren.animationscreen.analytics.IAnalyticsNotificationObserver
import com.weltaren.animationscreen.cliparts.controller.IMyClipartsController
import com.weltaren.animationscreen.collaboration.controller.ICollaborationController
import com.weltaren.animationscreen.configurationchange.IConfigurationChangeController
import com.weltaren.animationscreen.deeplinksanddraganddrop.controller.IDeepLinksAndDragAndDropController
import com.weltaren.animationscreen.drawinginstrument.controller.IDrawingInstrumentController
import com.weltaren.animationscreen.drawrecognition.controller.IDrawRecognitionController
import com.weltaren.animationscreen.drive.controller.IDriveSignInController
import com.weltaren.animationscreen.equationeditor.IEquationEditorController
import com.weltaren.animationscreen.freemiumlimits.controller.IFreemiumLimitsController
import com.weltaren.animationscreen.insertobjects.controller.IInsertObjectsController
import com.weltaren.animationscreen.insertobjects.placeholders.controller.IReplacePlaceholderController
import com.weltaren.animationscreen.keyboardshortcuts.controller.IKeyEventsController
import com.weltaren.animationscreen.lms.controller.ILmsController
import com.weltaren.animationscreen.microphone.controller.IMicrophoneController
import com.weltaren.animationscreen.multimedia.controller.IMultimediaController
import com.weltaren.animationscreen.objectcontextmenu.ObjectContextMenuController
import com.weltaren.animationscreen.objectcontextmenu.TextToolMenuController
import com.weltaren.animationscreen.permissions.controller.IPermissionsController
import com.weltaren.animationscreen.valtaren.controller.IValtaRenController
import com.weltaren.animationscreen.project.close.controller.ICloseProjectController
import com.weltaren.animationscreen.project.export.controller.IExportProjectController
import com.weltaren.animationscreen.project.loadparams.controller.ILoadProjectController
import com.weltaren.animationscreen.project.loadparams.viewmodel.ILoadProjectParamsViewModel
import com.weltaren.animationscreen.project.loadparams.viewmodel.LoadProjectParamsViewModel
import com.weltaren.animationscreen.project.save.controller.ISaveProjectController
import com.weltaren.animationscreen.prometheanbidirectionalsso.controller.IBiDirectionalSsoUIController
import com.weltaren.animationscreen.prometheanengagementapps.controller.IEngagementAppsUIController
import com.weltaren.animationscreen.prometheanprofile.ICyvenorProfileController
import com.weltaren.animationscreen.revertchanges.controller.IRevertChangesController
import com.weltaren.animationscreen.sdknotifications.controller.IWhiteboardSdkNotificationsController
import com.weltaren.animationscreen.settings.ISettingsPersistenceManager
import com.weltaren.animationscreen.tryitnow.controller.ITryItNowController
import com.weltaren.animationscreen.videotips.IVideoTipsController
import com.weltaren.animationscreen.webobject.controller.IWebObjectController
import com.weltaren.animationscreen.webvideolinks.IWebVideoLinksController
import com.weltaren.animationscreen.workspaces.controller.IAnimationScreenUiController
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.common.pas.controller.IPasCommunicationController
import com.weltaren.common.templates.controller.IMyTemplatesController
import com.weltaren.homescreen.loadproject.CreateProjectBundleParams
import com.weltaren.homescreen.loadproject.DensityProvider
import com.weltaren.homescreen.loadproject.JoinCollaborationProjectBundleParams
import com.weltaren.homescreen.loadproject.OpenLocalProjectBundleParams
import com.weltaren.homescreen.loadproject.viewmodel.ILoadProjectViewModel
import com.weltaren.homescreen.loadproject.viewmodel.LoadProjectViewModel
import com.weltaren.whiteboard.sdk.api.activdraw.IActivDrawUtility
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.webrtc.ContextUtils

@AndroidEntryPoint
@Suppress("TooManyFunctions")
internal class WhiteboardActivity : Hilt_WhiteboardActivity() {
    @Inject
    lateinit var cyvenorProfileController: ICyvenorProfileController

    @Inject
    lateinit var activityLifeCycleController: IActivityLifeCycleController

    @Inject
    lateinit var animationScreenUiController: IAnimationScreenUiController

    @Inject
    lateinit var multimediaController: IMultimediaController

    @Inject
    lateinit var freemiumLimitsController: IFreemiumLimitsController

    @Inject
    lateinit var permissionsController: IPermissionsController

    @Inject
    lateinit var collaborationController: ICollaborationController

    /**
     * Holds the result intent used by setResult in finishWithResult and read by the result-intent
     * suppliers given to several other controllers.
     */
    @Inject
    lateinit var resultController: IActivityResultController

    @Inject
    lateinit var insertObjectsController: IInsertObjectsController

    @Inject
    lateinit var closeProjectController: ICloseProjectController

    @Inject
    lateinit var projectLoadParamsController: ILoadProjectController

    @Inject
    lateinit var saveProjectController: ISaveProjectController

    @Inject
    lateinit var myTemplatesController: IMyTemplatesController

    @Inject
    lateinit var revertChangesController: IRevertChangesController

    @Inject
    lateinit var exportProjectController: IExportProjectController

    @Inject
    lateinit var myClipartsController: IMyClipartsController

    @Inject
    lateinit var deepLinksAndDragAndDropController: IDeepLinksAndDragAndDropController

    @Inject
    lateinit var lmsController: ILmsController

    @Inject
    lateinit var valtaRenController: IValtaRenController

    @Inject
    lateinit var tryItNowController: ITryItNowController

    @Inject
    lateinit var driveSignInController: IDriveSignInController

    @Inject
    lateinit var pasCommunicationController: IPasCommunicationController

    @Inject
    lateinit var replacePlaceholderController: IReplacePlaceholderController

    @Inject
    lateinit var configurationChangeController: IConfigurationChangeController

    @Inject
    lateinit var drawRecognitionController: IDrawRecognitionController

    @Inject
    lateinit var whiteboardSdkNotificationsController: IWhiteboardSdkNotificationsController

    @Inject
    lateinit var biDirectionalUIController: IBiDirectionalSsoUIController

    @Inject
    lateinit var engagementAppsUIController: IEngagementAppsUIController

    /**
     * Passed to the SDK as part of the start dependencies built for every project load.
     */
    @Inject
    lateinit var activDrawUtility: IActivDrawUtility

    @Inject
    lateinit var analyticsNotificationObserver: IAnalyticsNotificationObserver

    @Inject
    lateinit var webVideoLinksController: IWebVideoLinksController

    @Inject
    lateinit var microphoneController: IMicrophoneController

    @Inject
    lateinit var videoTipsController: IVideoTipsController

    @Inject
    lateinit var webObjectController: IWebObjectController

    @Inject
    lateinit var drawingInstrumentController: IDrawingInstrumentController

    @Inject
    @Suppress("LateInit")
    lateinit var projectEditor: IProjectEditor

    @Inject
    lateinit var equationEditorController: IEquationEditorController

    /**
     * Nullable because it is only created in onCreate after the extras check; exitWhiteboard may
     * run before that and uses safe calls.
     */
    private var objectContextMenuController: ObjectContextMenuController? = null

    /**
     * Sees key events three ways: pre-dispatch in dispatchKeyEvent, key down and up notifications,
     * and the keyboard shortcut list.
     */
    @Inject
    lateinit var keyEventsController: IKeyEventsController

    @Inject
    lateinit var settingsPersistenceManager: ISettingsPersistenceManager

    private var textToolMenuController: TextToolMenuController? = null

    /**
     * Assigned only after the extras check in onCreate, so nothing on the early-exit path may
     * touch it.
     */
    private lateinit var binding: WhiteboardActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Shared-axis Z transitions for entering and returning; excluding the status and
        // navigation bar backgrounds keeps the system bars out of the animation.
        val forward = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        forward.excludeTarget(android.R.id.statusBarBackground, true)
        forward.excludeTarget(android.R.id.navigationBarBackground, true)

        val backward = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        backward.excludeTarget(android.R.id.statusBarBackground, true)
        backward.excludeTarget(android.R.id.navigationBarBackground, true)

        // Window features must be requested before content is set, so this runs ahead of
        // setContentView, which would otherwise make Android throw.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.enterTransition = forward
        window.returnTransition = backward
        window.allowEnterTransitionOverlap = true
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Stores this activity's simple class name as the last activity in application
        // preferences.
        ApplicationPreferences.getInstance()
            .setLastActivityName(WhiteboardActivity::class.java.simpleName)

        // For a Hilt entry point the injected fields are filled during super.onCreate, so no
        // @Inject field may be used above this line.
        super.onCreate(savedInstanceState)

        // Loading depends on the intent extras, so without them the user is told and the screen
        // exits before the binding or any controller is set up.
        if (intent.extras == null) {
            Toast.makeText(this, "Intent.extras cannot be null", Toast.LENGTH_LONG).show()
            exitWhiteboard()
            return
        }

        binding = WhiteboardActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The two menu controllers are built here rather than injected, because they need this
        // activity and parts of the freshly inflated binding.
        objectContextMenuController = ObjectContextMenuController(
            this,
            binding.objectContextMenuBinding, binding.root
        )
        textToolMenuController =
            TextToolMenuController(
                this,
                binding.textToolToolbarBinding,
                binding.root
            )

        AndroidUtility.hideStatusBar(window)

        // Match the system bar icon appearance to the lightness of the primary color
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Resolves colorPrimary from the theme through the root view; when that color is light,
        // the status bar icons are switched to their dark variant so they stay readable.
        val statusBarColor = MaterialColors
            .getColor(binding.root, android.R.attr.colorPrimary)
        windowInsetsController.setAppearanceLightStatusBars(
            MaterialColors.isColorLight(
                statusBarColor
            )
        )

        // Gives WebRTC's ContextUtils the application context.
        ContextUtils.initialize(applicationContext)

        pasCommunicationController.observeLogin(this)

        replacePlaceholderController.startReplacement(this)

        // The lifecycle controller gets stopControllers as a callback, so the same teardown used
        // by exitWhiteboard can also be triggered from lifecycle events.
        activityLifeCycleController.initialize(this) {
            stopControllers()
        }

        resultController.initialize(this)

        animationScreenUiController.initialize(this, binding)

        // The result intent is passed as a lambda, so the controller reads
        // resultController.resultIntent at call time and sees its current value rather than a copy
        // taken here; the same pattern repeats for later controllers.
        insertObjectsController.startInsertFlow(
            this,
            { resultController.resultIntent }
        ) { exitWhiteboard() }

        closeProjectController.initialize(this, binding) {
            exitWhiteboard()
        }

        saveProjectController.saveProject(this)

        myTemplatesController.initialize(this)

        myClipartsController.initialize(this)

        revertChangesController.initialize(this) { exitWhiteboard() }

        projectLoadParamsController.loadProject(this)

        exportProjectController.initialize(this)

        deepLinksAndDragAndDropController.registerResultLauncher(
            this
        ) { resultController.resultIntent }

        lmsController.bind(this)

        tryItNowController.bindTryItNow(this) {
            resultController.resultIntent
        }

        // Values reported by this controller are forwarded to the try-it-now controller so it can
        // refresh its views.
        valtaRenController.initialize(this) {
            tryItNowController.updateTryItNowViews(this, it)
        }

        // Drive sign-in can ask to go back, which is routed through the back-press dispatcher like
        // a user back press.
        driveSignInController.initialize(this) {
            onBackPressedDispatcher.onBackPressed()
        }

        multimediaController.bind(this)

        collaborationController.openCollaboration(
            this
        ) { resultController.resultIntent }

        // Each call of the supplier builds a new Bundle copied from the intent extras.
        microphoneController.launchMicrophoneControl(this) { Bundle(intent.extras) }

        webVideoLinksController.attach(this)

        // The bars layout manager is read from the UI controller after that controller was
        // initialized above.
        configurationChangeController.setBarsLayoutManager(animationScreenUiController.barsLayoutManager)

        whiteboardSdkNotificationsController.initialize(this)

        engagementAppsUIController.initialize(this)

        biDirectionalUIController.initialize(this)

        freemiumLimitsController.initialize(this)

        videoTipsController.start(this)

        cyvenorProfileController.initialize(this)

        webObjectController.initialize(this)

        keyEventsController.bind(this)

        drawingInstrumentController.initialize(this)

        equationEditorController.attachStoreListeners(activity = this)

        drawRecognitionController.initialize(this)

        // Project loading runs last, after every controller has been bound to the activity.
        loadProjectFromBundle(savedInstanceState)
    }

    /**
     * The viewModels delegates are lazy and survive configuration changes; they are first accessed
     * from loadProjectFromBundle and exitWhiteboard, both after super.onCreate.
     */
    private val loadProjectViewModel: ILoadProjectViewModel by viewModels<LoadProjectViewModel>()
    private val loadProjectParamsViewModel: ILoadProjectParamsViewModel by viewModels<LoadProjectParamsViewModel>()

    /**
     * Uses binding.bottomOverlayFrame, so it may only be called after the binding is inflated; all
     * three start paths call it with the same activity, overlay frame, ActivDraw utility and
     * DensityProvider.
     */
    private fun createStartDependencies(): IWhiteboardSdk.StartDependencies {
        return IWhiteboardSdk.StartDependencies(
            this,
            binding.bottomOverlayFrame,
            activDrawUtility,
            DensityProvider
        )
    }

    @Suppress("NestedBlockDepth")
    private fun loadProjectFromBundle(savedInstanceState: Bundle?) {
        // The opening-project dialog is shown before the params are resolved, so it is already on
        // screen while the chosen start call runs.
        OpenProjectDialog.showDialog(
            supportFragmentManager,
            OpenProjectDialogType.OpenProjectDialogOpeningProject
        )

        // The params view model gets the saved state and a copy of the extras; the runtime type of
        // what it returns decides which start call on the load-project view model runs.
        when (val loadProjectParams = loadProjectParamsViewModel.loadProjectParams(
            savedInstanceState,
            Bundle(intent.extras)
        )) {
            is CreateProjectBundleParams -> {
                createProject(loadProjectParams)
            }

            is OpenLocalProjectBundleParams -> {
                openLocalProject(loadProjectParams)
            }

            is JoinCollaborationProjectBundleParams -> {
                joinCollaborationProject(loadProjectParams)
            }

            else -> {
                // Any other params type shows an error dialog whose dismissal callback exits the
                // whiteboard.
                DialogFactory.showErrorDialog(
                    supportFragmentManager,
                    ErrorData(
                        KnownError.ErrorDuringOpeningProject,
                        "Unsupported load project params type"
                    )
                ) { exitWhiteboard() }
            }
        }
    }

    private fun joinCollaborationProject(
        loadProjectParams: JoinCollaborationProjectBundleParams
    ) {
        loadProjectViewModel.startWithCode(
            createStartDependencies(),
            loadProjectParams
        )
    }

    /**
     * A true result from the key events controller means the event is consumed and normal dispatch
     * is skipped; otherwise the default dispatch runs, which can then reach onKeyDown and onKeyUp
     * below.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (!keyEventsController.dispatchKeyEvent(event)) {
            super.dispatchKeyEvent(event)
        } else {
            true
        }
    }

    private fun createProject(
        loadProjectParams: CreateProjectBundleParams
    ) {
        loadProjectViewModel.startNewFile(
            createStartDependencies(),
            loadProjectParams
        )
    }

    private fun openLocalProject(
        loadProjectParams: OpenLocalProjectBundleParams
    ) {
        loadProjectViewModel.startWithFile(
            createStartDependencies(),
            loadProjectParams
        )
    }

    /**
     * The result code is always RESULT_OK; the data is whatever the result controller holds at
     * this moment, set before finish so it travels back to the caller.
     */
    private fun finishWithResult() {
        val resultCode = RESULT_OK
        val data = resultController.resultIntent
        setResult(resultCode, data)
    }

    /**
     * Shared teardown, called from both the lifecycle controller callback and exitWhiteboard.
     */
    private fun stopControllers() {
        animationScreenUiController.dispose()

        engagementAppsUIController.release()

        equationEditorController.detachKeyboard(this)

        exportProjectController.disconnectYoutube()
    }

    /**
     * The result is set before finish, and the view model is cleared first. The drag-and-drop
     * launcher and the menu controllers are released after finish; the safe calls cover exits that
     * happen before those controllers were created.
     */
    private fun exitWhiteboard() {
        loadProjectViewModel.clear()
        finishWithResult()
        stopControllers()
        finish()
        deepLinksAndDragAndDropController.unregisterResultLauncher(this)
        objectContextMenuController?.release()
        textToolMenuController?.release()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The permissions controller handles the result before the framework's default handling
        // runs.
        permissionsController.handlePermissionsResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The controller is notified only after the framework has applied the new configuration.
        configurationChangeController.onConfigurationChanged(this, newConfig)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The status bar is hidden again each time the window regains focus.
        if (hasFocus) {
            AndroidUtility.hideStatusBar(window)
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // The key events controller is only notified here; the return value always comes from the
        // default handling, so these calls never consume the event themselves.
        event?.let { keyEventsController.onKeyDown(it) }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        event?.let { keyEventsController.onKeyUp(it) }
        return super.onKeyUp(keyCode, event)
    }

    override fun onProvideKeyboardShortcuts(
        data: MutableList<KeyboardShortcutGroup>,
        menu: Menu?,
        deviceId: Int
    ) {
        // Super is not called, so only the shortcut groups loaded by the key events controller are
        // offered, and menu-derived shortcuts are not added.
        keyEventsController.loadShortcuts(data)
    }
}
