/*
 * Connects a close-project view model to the activity's screens and dialogs. initialize must run
 * first: it fills the lateinit view model and launcher fields, registers the file-location
 * launcher, subscribes handlers to each view model stream for the activity's lifecycle, and takes
 * over the back button. A back press starts closing. The view model's emissions then drive the
 * overwrite, progress, error and limit dialogs, the picker for an export location, and the
 * progress bar and overlay. When an export path arrives, the Drive upload and invite dialog start,
 * and completing the invite calls finishClosingProject.
 */
package com.weltaren.animationscreen.project.close.controller

import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.ErrorData
import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.WhiteboardActivityBinding
import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.freemiumLimits.ui.LimitReachedDialog
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.activitycontracts.SAFExportContract
import com.evnenor.gui.dialogs.DriveInviteDialog
import com.evnenor.gui.dialogs.OverwriteProjectDialog
import com.evnenor.gui.dialogs.SaveProjectProgressDialog
import com.evnenor.gui.dialogs.SpicyErrorInfoDialog
import com.evnenor.gui.fragments.PresentationInviteViewModel
import com.evnenor.pushnotifications.NotificationsViewModel
import com.evnenor.utility.AppRateReminder
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel
import com.weltaren.animationscreen.project.close.viewmodel.ICloseProjectViewModel
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.animationscreen.project.save.projectsaver.data.OverwriteData
import com.weltaren.animationscreen.project.save.projectsaver.saf.SafDisplayData
import java.io.File

/**
 * Controller for CloseProjectViewModel in WhiteboardActivity. Contains
 * fields for used view models, and activity launchers.
 */
class CloseProjectController(
    private val projectPathsManager: IProjectPathsManager
) : ICloseProjectController {

    /**
     * Set only in initialize, so calling any handler before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var closeProjectViewModel: ICloseProjectViewModel
    private lateinit var notificationsViewModel: NotificationsViewModel
    private lateinit var presentationInviteViewModel: PresentationInviteViewModel

    private lateinit var safExportProjectIntentLauncher: ActivityResultLauncher<String>
    /**
     * Kept as a field because launchSafExport changes its mimeType before each launch, and the
     * launcher registered in initialize reuses this same instance.
     */
    private val safExportContract =
        SAFExportContract("*/*", SourceType.SourceTypeLocalInternal)

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so this has to
     * run during activity creation.
     */
    override fun initialize(
        activity: FragmentActivity,
        binding: WhiteboardActivityBinding?,
        finishActivity: () -> Unit,
    ) {
        // Init view models
        closeProjectViewModel = activity.viewModels<CloseProjectViewModel>().value
        notificationsViewModel = activity.viewModels<NotificationsViewModel>().value

        // The !! throws a NullPointerException if the shared factory has not been created yet.
        presentationInviteViewModel =
            ViewModelProvider(activity, ViewModelFactory.getInstance()!!)
                .get(PresentationInviteViewModel::class.java)

        // Init activity launchers
        safExportProjectIntentLauncher = activity.registerForActivityResult(
            safExportContract,
        ) { uri -> onExportLocationPicked(uri) }

        // Observe prepared data
        closeProjectViewModel.overwriteData.observe(activity) { data ->
            showOverwriteDialog(activity, data)
        }
        // Only a true value shows the progress dialog; a false value does nothing here.
        closeProjectViewModel.busyState.observe(activity) { showSave ->
            showSaveProgress(activity, showSave)
        }
        // Any emission records the save notification and then calls finishActivity, whatever
        // Boolean it carries.
        closeProjectViewModel.loggedIn.observe(activity) {
            finishAfterSave(activity, finishActivity, it)
        }
        closeProjectViewModel.safDisplayData.observe(activity) { data ->
            launchSafExport(data)
        }
        closeProjectViewModel.errorEvent.observe(activity) { data ->
            showErrorInfo(activity, data)
        }
        closeProjectViewModel.limitStatus.observe(activity) { status ->
            showLimitReachedDialog(activity, status)
        }
        closeProjectViewModel.finishingState.observe(activity) { shouldFinish ->
            setViewVisible(binding, shouldFinish)
        }
        closeProjectViewModel.dismissRequest.observe(activity) { dismiss ->
            hideView(binding, dismiss)
        }
        // Starts the Drive upload; its completion comes back through exportCompleteEvent below,
        // which finishes the close.
        closeProjectViewModel.exportPath.observe(activity) { exportPath ->
            inviteToDrive(activity, exportPath)
        }
        presentationInviteViewModel.exportCompleteEvent.observe(activity) { invited ->
            onPresentationInviteChanged(invited)
        }
        registerBackPressedCallback(activity)
    }

    private fun showOverwriteDialog(activity: FragmentActivity, data: OverwriteData?) {
        // A null value is ignored, so no dialog appears.
        data?.let {
            OverwriteProjectDialog.showDialog(activity.supportFragmentManager, it.projectName)
        }
    }

    private fun showSaveProgress(activity: FragmentActivity, showSave: Boolean) {
        if (showSave) {
            SaveProjectProgressDialog.show(activity.supportFragmentManager, true, R.string.saving_project)
        }
    }

    private fun finishAfterSave(
        activity: FragmentActivity,
        finishActivity: () -> Unit,
        result: Boolean
    ) {
        // Project saved
        handleProjectSaved()
        // Finish activity
        finishActivity()
    }

    private fun launchSafExport(data: SafDisplayData) {
        // Set before launching so that the picker opened by this launch gets the new MIME type;
        // the name is the launcher's input.
        safExportContract.mimeType = data.mimeType
        safExportProjectIntentLauncher.launch(data.name)
    }

    private fun onExportLocationPicked(uri: Uri?) {
        // A null Uri is dropped, so nothing is exported.
        uri?.let { closeProjectViewModel.handleUriToExport(it) }
    }

    private fun showErrorInfo(activity: FragmentActivity, data: ErrorData) {
        SpicyErrorInfoDialog.show(activity.supportFragmentManager, data)
    }

    private fun showLimitReachedDialog(activity: FragmentActivity, status: LimitStatus?) {
        // Runs only when both status and its limitType are non-null, and shows the dialog only
        // when isAllowed is true.
        status?.limitType?.run {
            if (status.isAllowed) {
                LimitReachedDialog.show(activity.supportFragmentManager, this)
            }
        }
    }

    private fun setViewVisible(binding: WhiteboardActivityBinding?, shouldFinish: Boolean) {
        // With a null binding, neither this nor hideView changes any view.
        binding?.progressBar?.visibility = if (shouldFinish) View.VISIBLE else View.GONE
    }

    private fun hideView(binding: WhiteboardActivityBinding?, dismiss: Boolean?) {
        // Hides the overlay for every emission, including a null or false value.
        binding?.bottomOverlayFrame?.visibility = View.GONE
    }

    private fun inviteToDrive(activity: FragmentActivity, exportPath: String) {
        // The export path is wrapped in a File-backed ProjectObject, and the second argument is
        // passed as null.
        presentationInviteViewModel.startUploadAfterExport(
            ProjectObject<FolderObject<*>>(File(exportPath)),
            null
        )
        DriveInviteDialog.showDialogInMode(activity.supportFragmentManager, true)
    }

    /**
     * Any emission, whatever its value, finishes closing with both flags false.
     */
    private fun onPresentationInviteChanged(invited: Boolean?) {
        // Invite is complete, close the project
        closeProjectViewModel.finishClosingProject(false, false)
    }

    private fun handleProjectSaved() {
        // Add notification about project save
        projectPathsManager.getProjectSaveFiles()?.destinationSaveFile?.asString()?.let {
            notificationsViewModel.setSavePath(it)
        }
        // Dismiss the rate reminder
        AppRateReminder.getInstance()?.dismissRateReminder()
    }

    private fun registerBackPressedCallback(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.addCallback(
            activity,
            object : OnBackPressedCallback(true) {
                // The callback is created enabled and bound to the activity's lifecycle, so while
                // the activity is at least started, back presses start the close flow instead of
                // the default back action.
                override fun handleOnBackPressed() {
                    closeProjectViewModel.startClosingProject()
                }
            }
        )
    }
}
