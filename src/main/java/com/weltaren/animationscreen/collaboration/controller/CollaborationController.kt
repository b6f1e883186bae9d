/*
 * Drives one activity's collaboration UI from three sources: the collaboration store flow, SDK
 * notification subscriptions and the LiveData of several activity-scoped view models.
 * openCollaboration fetches the view models, and registerCollaborationEvents attaches observers.
 * These observers turn busy, loading, error, bundle and disconnection signals into progress
 * dialogs, alerts and project closing. When the whiteboard store reports a loaded project,
 * onProjectLoadedForCollaboration adds the following and voice-chat subscriptions. Dialog and
 * alert instances live in nullable fields, so a later signal can dismiss or reuse the earlier one,
 * and project reloads and time-limit exits are reported as extras on the Intent returned by
 * getResultData.
 */
package com.weltaren.animationscreen.collaboration.controller

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.freemiumLimits.limits.LimitType
import com.evnenor.freemiumLimits.ui.LimitReachedDialog
import com.evnenor.gui.AnchorPositioner
import com.evnenor.gui.IProgressDialog
import com.evnenor.gui.InCollabReconnectAlert
import com.evnenor.gui.ViewModels.HomeScreenViewModel
import com.evnenor.gui.ViewModels.LiveSessionJoinableViewModel
import com.evnenor.gui.ViewModels.ShareOptionsDialogViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.CollaborationStartingDialog
import com.evnenor.gui.dialogs.SignInToJoinDialog
import com.evnenor.gui.fragments.PresentationInviteViewModel
import com.evnenor.gui.fragments.StartCollaborationWithUploadViewModel
import com.evnenor.lms.ILmsViewModel
import com.evnenor.lms.LmsViewModel
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.tryitnow.viewmodel.ITryItNowViewModel
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel
import com.evnenor.workspaces.ProjectEditingFeature
import com.weltaren.animationscreen.collaboration.followme.GenericNotification
import com.weltaren.animationscreen.collaboration.followme.RequestedHostAlert
import com.weltaren.animationscreen.collaboration.followme.UnfollowRequestAlert
import com.weltaren.animationscreen.collaboration.followme.findFollowedClient as findFollowingClient
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel
import com.weltaren.animationscreen.collaboration.views.CollaborationNotificationAlert
import com.weltaren.animationscreen.collaboration.views.CollaborationSyncAlert
import com.weltaren.animationscreen.collaboration.views.CollaborationUpdateRequiredDialog
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel
import com.weltaren.animationscreen.project.close.viewmodel.ICloseProjectViewModel
import com.weltaren.animationscreen.timeline.ITimelineViewModel
import com.weltaren.animationscreen.timeline.TimelineViewModel
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.whiteboard.sdk.api.collaboration.DisconnectionReason
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.collaboration.getClientFollowedByMe
import com.weltaren.whiteboard.sdk.api.notifications.DidReceiveHostPermissionRequestValue
import com.weltaren.whiteboard.sdk.api.notifications.DidReceiveSessionNotificationValue
import com.weltaren.whiteboard.sdk.api.notifications.FollowingNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.VoiceChatNotification
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import com.weltaren.whiteboard.sdk.source.wrappers.SessionNotificationHint
import com.evnenor.evnenor.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Connects the collaboration store, SDK notifications and three invite view models to one
 * activity's dialogs and alerts. openCollaboration must run before anything else, because every view
 * model field is lateinit and is read by the observers.
 */
class CollaborationController(
    private val collaboration: ICollaboration,
    private val notifications: INotifications,
    private val whiteboardSdk: IWhiteboardSdk
) : ICollaborationController {
    /**
     * Shared by the join progress path and upload progress: it exists only while some joinable
     * view model is busy, and updateUploadProgress changes it only while it exists.
     */
    private var progressDialog: IProgressDialog? = null

    /**
     * Assigned only in openCollaboration; reading any of these before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var collaborationViewModel: CollaborationViewModel
    private lateinit var tryItNowViewModel: ITryItNowViewModel
    private lateinit var presentationInviteViewModel: PresentationInviteViewModel
    private lateinit var lmsViewModel: ILmsViewModel
    private lateinit var closeProjectViewModel: ICloseProjectViewModel
    private lateinit var homeScreenViewModel: HomeScreenViewModel
    private lateinit var startCollaborationWithUploadViewModel: StartCollaborationWithUploadViewModel
    private lateinit var timelineViewModel: ITimelineViewModel

    /**
     * Each field holds at most one instance, so a repeated signal replaces or hides the previous
     * UI instead of stacking another.
     */
    private var collaborationStartingDialog: CollaborationStartingDialog? = null
    private var genericNotification: GenericNotification? = null
    private var collaborationSyncAlert: CollaborationSyncAlert? = null
    private var inCollabReconnectAlert: InCollabReconnectAlert? = null

    override fun openCollaboration(
        activity: FragmentActivity,
        getResultData: () -> Intent
    ) {
        // Reading value resolves the lazy viewModels delegate now, so these instances are scoped
        // to the activity and shared with anything else that asks the same activity.
        collaborationViewModel = activity.viewModels<CollaborationViewModel>().value
        closeProjectViewModel = activity.viewModels<CloseProjectViewModel>().value
        timelineViewModel = activity.viewModels<TimelineViewModel>().value
        // These five are built through the shared factory; ViewModelProvider hands back the
        // existing instance if this activity already created one.
        tryItNowViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance())[TryItNowViewModel::class.java]
        presentationInviteViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance())[PresentationInviteViewModel::class.java]
        lmsViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance())[LmsViewModel::class.java]
        homeScreenViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance())[HomeScreenViewModel::class.java]
        startCollaborationWithUploadViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance())[StartCollaborationWithUploadViewModel::class.java]

        // Must follow the assignments above, because the observers it registers read the view
        // model fields.
        registerCollaborationEvents(activity, getResultData)

        initGenericNotification(activity)
    }

    /**
     * Creates the notification in the container and keeps its vertical offset on the anchor's
     * bottom edge: an anchor bottom reported as 120 sets offsetY to 120, while a reported 0 keeps
     * the last offset.
     */
    private fun initGenericNotification(activity: FragmentActivity) {
        val mainContainer = activity.findViewById<ViewGroup>(R.id.jw)
        genericNotification = GenericNotification(activity, mainContainer)

        val anchorPositioner = AnchorPositioner(activity.findViewById<View>(R.id.Wg))
        // The notification sits below the anchor: only a positive bottom edge becomes its offset.
        anchorPositioner.setOnPositionChangeListener { _, _, _, _, bottom ->
            if (bottom > 0) {
                genericNotification?.offsetY = bottom
            }
        }
    }

    /**
     * getResultData is called at each use, so the extra goes onto the Intent that is current at
     * that moment rather than one captured at setup.
     */
    private fun putProjectBundleExtra(bundle: Bundle, getResultData: () -> Intent) {
        getResultData().putExtra(
            "ProjectBundleToOpen",
            bundle
        )
    }

    /**
     * Wires one joinable view model's LiveData to the dialogs. It is called for three view models
     * that all write to the same progressDialog and collaborationStartingDialog fields, so the
     * last emission decides what is shown.
     */
    private fun observeInviteViewModel(
        activity: FragmentActivity,
        getResultData: () -> Intent,
        inviteViewModel: LiveSessionJoinableViewModel
    ) {
        inviteViewModel.busy.observe(activity) { isBusy ->
            updateJoinProgressDialog(activity, isBusy, inviteViewModel)
        }

        // Join errors go through handleJoinError, which may swap the generic dialog for a limit
        // dialog; the generic path is passed as a lambda so it runs only when chosen.
        inviteViewModel.errorEvent.observe(activity) { errorData ->
            handleJoinError(
                activity = activity,
                errorData = errorData,
                showError = {
                    showCollaborationError(activity, errorData)
                }
            )
        }

        inviteViewModel.roomCodeEvent.observe(activity) { presentationCode ->
            showSignInToJoinDialog(activity, presentationCode)
        }

        inviteViewModel.loading.observe(activity) { isLoading ->
            updateStartingDialog(activity, isLoading)
        }

        // The value is nullable; only an explicit true closes the current project, while null and
        // false do nothing.
        inviteViewModel.connecting.observe(activity) { isLoading ->
            if (isLoading == true) {
                closeProject()
            }
        }

        // Reload errors close the project when the dialog's callback runs (see showErrorDialog),
        // whereas joinErrorEvent errors below only show the dialog.
        inviteViewModel.reloadErrorEvent.observe(activity) { errorData ->
            showErrorDialog(activity, errorData)
        }

        inviteViewModel.bundleEvent.observe(activity) { bundle ->
            prepareProjectReload(activity, bundle, getResultData)
        }

        inviteViewModel.joinErrorEvent.observe(activity) { errorData ->
            DialogFactory.showErrorDialog(activity.supportFragmentManager, errorData)
        }

        // A null status counts as progress 0, which updateUploadProgress ignores.
        startCollaborationWithUploadViewModel.uploadStatus.observe(activity) {
            updateUploadProgress(it?.progress ?: 0)
        }
    }

    /**
     * While busy and the sign-in dialog is not up, any old progress dialog is dismissed and a
     * cancellable one is created; cancelling it calls resetJoining on the view model that raised
     * it. Otherwise the dialog is dismissed and the field cleared, so sign-in always hides it.
     */
    private fun updateJoinProgressDialog(
        activity: FragmentActivity,
        isBusy: Boolean,
        inviteViewModel: LiveSessionJoinableViewModel
    ) {
        if (isBusy && !SignInToJoinDialog.isShowing()) {
            progressDialog?.dismiss()
            progressDialog = DialogFactory.createProgressDialogWithCancel(
                R.string.x8,
                " "
            ) { _, _ ->
                inviteViewModel.resetJoining()
            }
            // Starts cancellable; updateUploadProgress turns this off once upload progress is
            // above 0.
            progressDialog?.setCancelable(true)
        } else {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    /**
     * Used when a join starts connecting and after a reload error dialog's callback.
     */
    private fun closeProject() {
        closeProjectViewModel.finishClosingProject(false, false)
    }

    /**
     * Chooses the dialog for a join error. A known CollaborationJoinTooManyClients error opens the
     * participants limit, and any other known error uses showError. For example, code "402" with
     * no cached user, or code "500", ends in showError.
     */
    private fun handleJoinError(
        activity: FragmentActivity,
        errorData: ErrorData,
        showError: () -> Unit
    ) {
        if (errorData.knownError != null) {
            if (errorData.knownError == KnownError.CollaborationJoinTooManyClients) {
                LimitReachedDialog.show(activity.supportFragmentManager, LimitType.ParticipantsCount)
            } else {
                showError()
            }
        } else {
            // The code is compared as a string, so only the exact texts "402" and "412" match.
            val errorCode = errorData.code
            val discoverUser = DiscoverUserManager.getCachedUser()

            //  Codes 402 and 412 for a signed-in user show the cloud storage limit dialog.
            if ((errorCode == "402" || errorCode == "412") && discoverUser != null) {
                // The listener resets joining on the upload view model when the limit dialog calls
                // back.
                LimitReachedDialog.showWithListener(
                    activity.supportFragmentManager,
                    LimitType.CloudStorage,
                    {
                        startCollaborationWithUploadViewModel.resetJoining()
                    }
                )
            } else {
                showError()
            }
        }
    }

    /**
     * A null error or a finishing activity shows nothing; otherwise the project closes when the
     * dialog's callback runs.
     */
    private fun showErrorDialog(activity: FragmentActivity, error: ErrorData?) {
        error?.let {
            if (!activity.isFinishing) {
                DialogFactory.showErrorDialog(activity.supportFragmentManager, it) {
                    closeProject()
                }
            }
        }
    }

    /**
     * Maps a disconnection reason to an exit. On sessionTimeout the result Intent is marked and
     * the project dismissed at once. On lostPermission it waits for the error dialog's callback,
     * on needsReconnect the project stays open, and every other reason dismisses immediately.
     */
    private fun handleDisconnection(
        activity: FragmentActivity,
        reason: DisconnectionReason,
        getResultData: () -> Intent
    ) {
        if (reason == DisconnectionReason.sessionTimeout) {
            // The extra is written before dismiss, so it is already on the result Intent when
            // closing proceeds.
            getResultData().putExtra("CollaborationTimeLimitReached", true)
            closeProjectViewModel.dismiss()
        } else if (reason == DisconnectionReason.lostPermission) {
            DialogFactory.showErrorDialog(
                activity.supportFragmentManager,
                ErrorData(KnownError.CollaborationLostPermission)
            ) {
                closeProjectViewModel.dismiss()
            }
        } else if (reason != DisconnectionReason.needsReconnect) {
            closeProjectViewModel.dismiss()
        }
    }

    private fun showSignInToJoinDialog(
        activity: FragmentActivity,
        presentationCode: String?
    ) {
        // Only a non-empty code opens sign-in, and a second event while it is showing is ignored.
        if (!presentationCode.isNullOrEmpty() && !SignInToJoinDialog.isShowing()) {
            SignInToJoinDialog.show(activity.supportFragmentManager)
        }
    }

    /**
     * Rejected-join and ends-soon hints get a local message and an action that opens a limit
     * dialog. Recording paywall hints reach only a host, and every other hint is shown as received
     * with no action. If the container view is missing, no alert appears.
     */
    private fun showSessionNotification(
        activity: FragmentActivity,
        notification: DidReceiveSessionNotificationValue
    ) {
        when (notification.hint) {
            SessionNotificationHint.RejectedClientJoinRequest -> {
                val message = activity.getString(R.string.r)
                // copy keeps the rest of the SDK value and replaces the message with the local
                // string.
                val notificationValue = notification.copy(
                    hint = notification.hint,
                    message = message
                )
                activity.findViewById<ViewGroup?>(R.id.jw)?.let { mainContainer ->
                    CollaborationNotificationAlert(
                        activity,
                        mainContainer,
                        notificationValue,
                        activity.getString(R.string.zi),
                        {
                            LimitReachedDialog.show(
                                activity.supportFragmentManager,
                                LimitType.ParticipantsCount
                            )
                        }
                    ).showAlert()
                }
            }

            SessionNotificationHint.SessionEndsSoon -> {
                val message = activity.getString(R.string.Zf)
                val notificationValue = notification.copy(notification.hint, message)
                activity.findViewById<ViewGroup?>(R.id.jw)?.let { mainContainer ->
                    CollaborationNotificationAlert(
                        activity,
                        mainContainer,
                        notificationValue,
                        activity.getString(R.string.zi),
                        {
                            LimitReachedDialog.show(
                                activity.supportFragmentManager,
                                LimitType.CollaborationTime
                            )
                        }
                    ).showAlert()
                }
            }

            SessionNotificationHint.StartRecordingPaywall,
            SessionNotificationHint.PlayRecordingPaywall -> {
                // Paywall dialogs appear only when a self client exists and is host; other
                // participants see nothing for these hints.
                if (collaborationViewModel.selfClient() != null) {
                    collaborationViewModel.selfClient()?.client?.run {
                        if (isHost) {
                            LimitReachedDialog.show(activity.supportFragmentManager, LimitType.RecordingOverLimit)
                        }
                    }
                }
            }

            else -> {
                activity.findViewById<ViewGroup?>(R.id.jw)?.let { mainContainer ->
                    CollaborationNotificationAlert(
                        activity,
                        mainContainer,
                        notification,
                        null, null
                    ).showAlert()
                }
            }
        }
    }

    /**
     * Subscribes to unfollow and muted notifications and, if collaboration is on at that moment,
     * sets the share dialog's editing feature to ExportToSources. Runs each time the whiteboard's
     * projectLoaded turns true.
     */
    internal fun onProjectLoadedForCollaboration(activity: FragmentActivity) {
        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Following,
            Notifications.FollowingNotificationType.DidDetectUnfollowEvent.swigValue()
        ) { notifutationValue ->
            if (notifutationValue is FollowingNotification) {
                // The store snapshot is read when the notification arrives. If myClient is null or
                // no followed client is found among current clients, no alert appears.
                val myClient = collaboration.store.value.myClient

                myClient?.findFollowingClient(collaboration.store.value.allClients)
                    ?.let { followedClient ->
                        val unfollowAlertParent = activity.findViewById<ViewGroup>(R.id.jw)
                        UnfollowRequestAlert.show(activity, unfollowAlertParent, followedClient.name)
                    }
            }
        }

        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.VoiceChat,
            Notifications.VoiceChatNotificationType.WasMuted.swigValue()
        ) { notifutationValue ->
            if (notifutationValue is VoiceChatNotification) {
                // The message is set before show, so the shared notification view displays the
                // muted text.
                genericNotification?.messageResource = R.string.p1
                genericNotification?.show()
            }
        }

        // Checked once at load time; a session that turns on later does not update the share view
        // model from here.
        if (collaboration.store.value.isOn) {
            val shareOptionsDialogViewModel =
                activity.viewModels<ShareOptionsDialogViewModel>(factoryProducer = {
                    ViewModelFactory.getInstance()
                }).value
            shareOptionsDialogViewModel.editingFeature = ProjectEditingFeature.ExportToSources
        }
    }

    /**
     * Mirrors the join progress dialog: only a non-null true with sign-in not showing creates a
     * fresh starting dialog, and every other case dismisses and clears it.
     */
    private fun updateStartingDialog(activity: FragmentActivity, isLoading: Boolean?) {
        if (isLoading != null && isLoading && !SignInToJoinDialog.isShowing()) {
            collaborationStartingDialog?.dismiss()
            collaborationStartingDialog =
                CollaborationStartingDialog.createAndShow(activity.supportFragmentManager)
        } else {
            collaborationStartingDialog?.dismiss()
            collaborationStartingDialog = null
        }
    }

    /**
     * Each store observer maps one field and applies distinctUntilChanged, so it fires only when
     * that field changes, not on every store update; asLiveData ties delivery to the activity
     * lifecycle.
     */
    private fun registerCollaborationEvents(
        activity: FragmentActivity,
        getResultData: () -> Intent
    ) {
        observeInviteViewModel(activity, getResultData, homeScreenViewModel)
        observeInviteViewModel(activity, getResultData, presentationInviteViewModel)
        observeInviteViewModel(activity, getResultData, startCollaborationWithUploadViewModel)

        collaboration.store.map { it.isUploading }.distinctUntilChanged()
            .asLiveData()
            .observe(activity) {
                // Upload state drives the timeline's loading indicator directly; setting value
                // needs the main thread, where LiveData observers are called.
                timelineViewModel.loadingLiveData.value = it
            }

        collaboration.store.map { it.isReconnecting }.distinctUntilChanged()
            .asLiveData()
            .observe(activity) { isReconnecting ->
                if (inCollabReconnectAlert == null) {
                    val parent = activity.findViewById<ViewGroup>(R.id.jw)
                    inCollabReconnectAlert = InCollabReconnectAlert(activity, parent)
                }
                if (isReconnecting) {
                    inCollabReconnectAlert?.showAlert()
                } else {
                    inCollabReconnectAlert?.hideAlert()
                }
            }

        // Observing the followed id means switching to another collaborator also re-shows the
        // message, while a null id (not following) shows nothing.
        collaboration.store.map { it.myClient?.followedClientId }.distinctUntilChanged()
            .asLiveData()
            .observe(activity) { followingStateChanged ->
                if (followingStateChanged != null) {
                    genericNotification?.run {
                        val collaboratorName =
                            collaboration.store.value.allClients.getClientFollowedByMe()?.name
                        messageText = activity.getString(R.string.o1, collaboratorName)
                    }
                    genericNotification?.show()
                }
            }

        // Runs the collaboration setup once the whiteboard reports a loaded project.
        activity.lifecycleScope.launch {
            whiteboardSdk.store.map { it.projectLoaded }.distinctUntilChanged().collect { isProjectLoaded ->
                if (isProjectLoaded) {
                    onProjectLoadedForCollaboration(activity)
                }
            }
        }

        // distinctUntilChanged keeps an identical reason from being handled twice in a row; null
        // means no disconnection and is skipped.
        collaboration.store.map { it.lastDisconnectionReason }.distinctUntilChanged()
            .asLiveData()
            .observe(activity) { disconnectionReason ->
                if (disconnectionReason != null) {
                    handleDisconnection(activity, disconnectionReason, getResultData)
                }
            }

        // When collaboration turns on, the live session reloads with the store's current access
        // code.
        collaboration.store.map { it.isOn }.distinctUntilChanged()
            .asLiveData()
            .observe(activity) { isActive ->
                if (isActive) {
                    presentationInviteViewModel.reloadLiveSession(collaboration.store.value.accessCode)
                }
            }

        // Emissions while collaboration is off are dropped inside updateSyncAlert.
        collaboration.store.map { it.shouldAttemptReconnecting }.distinctUntilChanged()
            .asLiveData()
            .observe(activity) { hasBlockingChanges ->
                updateSyncAlert(activity, hasBlockingChanges)
            }

        collaborationViewModel.sessionNotifications.observe(activity) {
            // The cast throws ClassCastException if the LiveData carries any other value type.
            showSessionNotification(activity, it as DidReceiveSessionNotificationValue)
        }

        collaborationViewModel.hostPermissionRequests.observe(activity) { request ->
            val requestPermission = request as DidReceiveHostPermissionRequestValue
            // A request whose id matches no known client, or whose client has a null name, shows
            // no alert.
            collaboration.store.value.allClients.find {
                it.id == requestPermission.requestedHostId
            }?.name?.also { requestedHostName ->
                RequestedHostAlert.show(
                    activity,
                    activity.findViewById(R.id.jw),
                    requestPermission.requestedHostId,
                    requestedHostName
                )
            }
        }
    }

    /**
     * Does nothing while collaboration is off or the container is missing; otherwise it creates
     * the alert once with its fixed text, then shows or hides it.
     */
    private fun updateSyncAlert(activity: FragmentActivity, hasBlockingChanges: Boolean) {
        if (collaboration.store.value.isOn) {
            activity.findViewById<ViewGroup?>(R.id.jw)?.let { mainContainer ->
                if (collaborationSyncAlert == null) {
                    collaborationSyncAlert =
                        CollaborationSyncAlert(
                            activity,
                            mainContainer,
                            activity.getString(R.string.k1)
                        )
                }

                if (hasBlockingChanges) {
                    collaborationSyncAlert?.showAlert()
                } else {
                    collaborationSyncAlert?.hideAlert()
                }
            }
        }
    }

    /**
     * Progress of 0 or less is ignored. A positive value locks the dialog against cancelling:
     * progress 35 makes it non-cancellable and sets 35. Without a current progress dialog, nothing
     * happens.
     */
    private fun updateUploadProgress(progress: Int) {
        if (progress > 0) {
            progressDialog?.run {
                setCancelable(false)
                setProgress(progress)
            }
        }
    }

    /**
     * Runs only when the activity has an Intent. If that Intent carried a DeepLinkCodeObject
     * extra, lmsViewModel's deep link object is copied into the bundle. The bundle is then flagged
     * as a collaboration reload and stored on the result Intent before the project is closed, so
     * the extra is in place when closing proceeds.
     */
    private fun prepareProjectReload(
        activity: FragmentActivity,
        bundle: Bundle,
        getResultData: () -> Intent
    ) {
        activity.intent?.let { currentIntent ->
            if (currentIntent.extras?.containsKey("DeepLinkCodeObject") == true) {
                bundle.putParcelable(
                    "DeepLinkCodeObject",
                    lmsViewModel.deepLinkObject
                )
            }

            bundle.putBoolean("CollaborationProjectReload", true)
            putProjectBundleExtra(bundle, getResultData)

            closeProjectViewModel.finishClosingProject(false, false)
        }
    }

    /**
     * A protocol-incompatible error opens the update-required dialog with the error's param, any
     * other error gets the generic error dialog, and null shows nothing.
     */
    private fun showCollaborationError(activity: FragmentActivity, errorData: ErrorData?) {
        errorData?.let { error ->
            if (error.knownError == KnownError.CollaborationProtocolIncompatible) {
                CollaborationUpdateRequiredDialog.show(
                    activity.supportFragmentManager,
                    error.param
                )
            } else {
                DialogFactory.showErrorDialog(activity.supportFragmentManager, error)
            }
        }
    }
}
